/*
 * Shows text lines two per page in a ViewFlipper that flips by itself every interval milliseconds,
 * using the marquee in and out animations. setMessages or setMarqueeData turns the lines into
 * pages through createMarqueeViews and installs them with setViews. start and stop switch
 * automatic flipping on and off, and a tap reports the tapped line's index in the original list.
 */
package com.veldato.module.common.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.veldato.zhengan.R;

import java.util.ArrayList;
import java.util.List;

public class UPMarqueeView extends ViewFlipper {

    public Context mContext;
    /**
     * Read only in setupAnimations, which runs from the constructor while this is still false, so
     * durations come from the animation resources.
     */
    public boolean customDuration = false;
    public int interval = 4000;
    public int animDuration = 500;

    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }


    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAnimations(context, attrs, 0);
    }

    public final void setupAnimations(Context context, AttributeSet attrs, int index) {
        mContext = context;
        // The flip delay is set from interval only here; changing the field later has no effect.
        setFlipInterval(interval);
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_in);

        if (customDuration)
            anim.setDuration(animDuration);

        setInAnimation(anim);
        anim = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_out);
        if (customDuration)
            anim.setDuration(animDuration);

        setOutAnimation(anim);

    }

    //generator marquee 也就是根据公告的内容大小生产多少个marqueeItem
    //marqueeItem就是viewFlipper要显示的item
    public final ArrayList<View> createMarqueeViews(ArrayList<String> lines) {
        ArrayList<View> viewArrayList = new ArrayList<>();
        // Steps by two so each page holds lines i and i+1; five lines give three pages.
        for (int i = 0; i < lines.size(); i = i + 2) {
            ConstraintLayout marqueeItem = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.marquee_item_view, null);
            TextView tv1 = marqueeItem.findViewById(R.id.tv1);
            TextView tv2 = marqueeItem.findViewById(R.id.tv2);
            // A copy of i for the lambdas; tapping the second line of the page built at i=2
            // reports 3.
            int pos = i;
            tv1.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(pos);
                }
            });
            tv2.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(pos + 1);
                }
            });

            tv1.setText(lines.get(i));
            if (lines.size() > i + 1) {
                tv2.setText(lines.get(i + 1));
            } else {
                // With an odd count, the last page hides its second line so it takes no space.
                tv2.setVisibility(GONE);
            }
            viewArrayList.add(marqueeItem);
        }

        return viewArrayList;
    }

    /**
     * @param views 添加显示在viewFlipper控件中的view集合
     * @see UPMarqueeView#createMarqueeViews(ArrayList)
     */
    public void setViews(List<View> views) {
        if (views == null || views.size() == 0)
            return;

        this.removeAllViews();

        for (int i = 0; i < views.size(); i++) {
            // A view can be added only when it has no parent, so any old parent is emptied first,
            // which also drops that parent's other children.
            ViewGroup vg = (ViewGroup) views.get(i).getParent();
            if (vg != null) {
                vg.removeAllViews();
            }

            addView(views.get(i));
        }

    }

    public void start() {
        startFlipping();
    }

    public void stop() {
        stopFlipping();
    }


    public void setMarqueeData(ArrayList<String> lines, OnItemClickListener listener) {
        this.listener = listener;
      
        setViews(createMarqueeViews(lines));
    }

    /**
     * Copies into an ArrayList because createMarqueeViews takes that type; a null list throws
     * here.
     */
    public void setMessages(List<String> lines, OnItemClickListener listener) { setMarqueeData(new ArrayList<>(lines), listener); }
}
