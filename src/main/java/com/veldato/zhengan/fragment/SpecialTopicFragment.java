/*
 * Shows one special topic as a list entry: its name, a rank badge, the article count and an
 * optional cover image, with a click overlay. The topic and its position come from the fragment
 * arguments under "topic" and "position"; initView builds the view from them and initData sets the
 * title and count text again. SpecialTopicClickListener, given this fragment, reads the topic
 * through getTopic.
 */
package com.veldato.zhengan.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.SpecialTopic;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.zhengan.R;

import app.common.util.StringUtils;
import app.callback2.SpecialTopicClickListener;
import app.media.OssImageUrl;

import com.bumptech.glide.Glide;

public class SpecialTopicFragment extends BaseFragment {

    public SpecialTopic topic;
    public TextView topic_title;
    public TextView rank;
    public boolean initialized = false;

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // getArguments must hold a SpecialTopic under "topic"; without arguments or the key this
        // fails on first use.
        topic = (SpecialTopic) bundle.getSerializable("topic");
        topic_title.setText(topic.getSpecial_name());
        rank.setText("共" + topic.getArticle_number() + "条");

    }


    @Override
    public View initView() {
        Bundle bundle = getArguments();
        topic = (SpecialTopic) bundle.getSerializable("topic");
        int position = bundle.getInt("position");
        // The list position is stored as the topic's sort value and also drives the rank text
        // below.
        topic.setSort(position);
        View view = View.inflate(getActivity(), R.layout.fragment_special_topic, null);
        topic_title = view.findViewById(R.id.txt_topic_title);
        topic_title.setText(topic.getSpecial_name());
        TextView txtRank = view.findViewById(R.id.txt_rank);
        //动态设置边框颜色
        if (Constant.isConfiguration && Constant.config != null){
            // The badge background must be a GradientDrawable for the cast; Color.parseColor
            // throws if the configured color string cannot be parsed.
            GradientDrawable gd = (GradientDrawable) txtRank.getBackground();
            gd.setStroke(1, Color.parseColor(Constant.content.getSpecial_icon_color()));
            txtRank.setTextColor(Color.parseColor(Constant.content.getSpecial_icon_color()));
        }
        txtRank.setText(getResources().getString(R.string.txt_rank) + StringUtils.formatNumber(position));

        ImageView img_topic = view.findViewById(R.id.img_topic);
        // A null or empty cover URL hides the image and takes up no space.
        if (topic.getSpecial_head_url() == null || "".equals(topic.getSpecial_head_url())) {
            img_topic.setVisibility(View.GONE);
        } else {
            img_topic.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(OssImageUrl.buildResizeUrl(getActivity(), topic.getSpecial_head_url(), 234, 146))
                    .asBitmap()
                    .into(img_topic);
        }
        rank = view.findViewById(R.id.txt_topic_desc);
        rank.setText("共" + topic.getArticle_number() + "条");
        View mask = view.findViewById(R.id.mask);
        // Taps on the mask view, not the inner views, go to SpecialTopicClickListener.
        mask.setOnClickListener(new SpecialTopicClickListener(this));
        // Set once the view is built.
        initialized = true;
        return view;
    }

    public static SpecialTopic getTopic(SpecialTopicFragment fragment) {
        return fragment.topic;
    }
}
