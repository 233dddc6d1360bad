/*
 * Keeps the tab highlight and the pager's page in step both ways: a tab click sets the page and
 * selects the tab, and the page listener selects the tab after swipes. Tabs are matched by the
 * index stored in their tag, not by their child position. selectedIndex remembers the last choice
 * so that tabs added later are styled to match, and each selection posts a scroll that centres the
 * chosen tab.
 */
package com.veldato.module.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrollable row of text tabs bound to a ViewPager: a tap on a tab shows its page, a page change
 * selects its tab (red and bold) and scrolls it into view.
 */
public class MyTabLayout extends HorizontalScrollView {

    public static final int SELECTED_COLOR = Color.parseColor("#D7000F");
    public static final int NORMAL_COLOR = Color.parseColor("#333333");

    public LinearLayout tabContainer;
    public ViewPager viewPager;
    /**
     * -1 means nothing chosen yet; the first addTab then selects index 0.
     */
    public int selectedIndex = -1;

    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public MyTabLayout(Context context) {
        this(context, null);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Adds a tab with the title for the page at index.
     */
    public void addTab(String title, final int index) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setTextColor(NORMAL_COLOR);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        tab.setPadding(padding, 0, padding, 0);
        tab.setTag(index);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    // A page change here also fires onPageSelected; the direct selectTab below
                    // still covers the cases with no pager, or where the page is already current.
                    viewPager.setCurrentItem(index);
                }
                selectTab(index);
            }
        });
        tabContainer.addView(tab, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Re-applies the current selection so the new tab gets the right style.
        selectTab(selectedIndex == -1 ? 0 : selectedIndex);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            // Unregistering from the old pager stops its page changes from still moving this tab
            // row.
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageChangeListener);
            // Syncs with the pager's current page right away, since the listener only reports
            // later changes.
            selectTab(viewPager.getCurrentItem());
        }
    }

    public void selectTab(int index) {
        selectedIndex = index;
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabContainer.getChildAt(i);
            // Compares by value against the Integer tag; an index with no matching tab leaves
            // every tab in the normal style.
            boolean selected = Integer.valueOf(index).equals(tab.getTag());
            tab.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            if (selected) {
                final View target = tab;
                // Posted so the scroll runs after layout, when getLeft and getWidth hold real
                // values. For example, a tab at left 400 and width 100 in a 360-wide view scrolls
                // to 400 - 130 = 270, centring it; Math.max stops tabs near the start from asking
                // for a negative scroll.
                post(new Runnable() {
                    @Override
                    public void run() {
                        smoothScrollTo(Math.max(0, target.getLeft() - (getWidth() - target.getWidth()) / 2), 0);
                    }
                });
            }
        }
    }
}
