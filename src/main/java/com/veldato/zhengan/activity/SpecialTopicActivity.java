/*
 * Shows one special topic, passed in as a serialized SpecialTopic extra, with its header image, an
 * optional brief and a paged list of its articles. initView must run before initData, because it
 * reads the topic from the intent and creates the MixedArticleAdapter over the articles list.
 * initData then fills the header and requests the first page. loadTopicArticles fetches ten items
 * per page using the pageNo field. SpecialTopicListener and SpecialTopicRefreshListener handle
 * replies, refresh and load-more through the static accessors.
 */
package com.veldato.zhengan.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.LiveAudioOrVideoTemplate;
import com.veldato.module.common.Model.OutLinkTemplate;
import com.veldato.module.common.Model.PictureArticleTemplate;
import com.veldato.module.common.Model.PictureandTextTemplate;
import com.veldato.module.common.Model.SpecialTopic;
import com.veldato.module.common.Model.VideoorAudioTemplate;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.bumptech.glide.Glide;

import app.callback.SpecialTopicBackClickListener;
import app.callback.SpecialTopicListener;
import app.callback.SpecialTopicRefreshListener;
import app.common.util.StringUtils;
import app.home.adapter.MixedArticleAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialTopicActivity extends BaseActivity implements View.OnClickListener {
    public RecyclerView recyclerView;
    public List<Article> articles = new ArrayList<>();
    public MixedArticleAdapter topicAdapter;
    public TextView topicTitle;
    public SpecialTopic topic;
    public ImageView topic_img;
    public SmartRefreshLayout refreshLayout;
    public FrameLayout fl_topic_brief;
    public TextView tv_topic_brief;
    /**
     * One-based page counter sent as pageNo; callbacks change it through nextPageNo and setPageNo.
     */
    public int pageNo = 1;

    @Override
    public void onCreate(Bundle onSavedInstanceState) {
        super.onCreate(onSavedInstanceState);
        setContentView(R.layout.special_topic_layout);
    }

    @Override
    public void initData() {
        // The header background is applied only when configuration is enabled and loaded.
        if (Constant.isConfiguration &&Constant.config!=null)
            setHeadBg(Constant.frame.getTop_bg_url(),(RelativeLayout)$(R.id.revelation_title));


        // The brief frame is shown whenever the flag is set; with an empty remark it stays visible
        // with blank text.
        if (topic.getSpecial_remark_flag()) {
            fl_topic_brief.setVisibility(View.VISIBLE);
            // A non-empty remark gets the brief label as a prefix; an empty or missing remark
            // becomes an empty string.
            String remark = StringUtils.isEmpty(topic.getSpecial_remark()) ? "" : "专题简介: " + topic.getSpecial_remark();
            tv_topic_brief.setText(remark);
        } else {
            fl_topic_brief.setVisibility(View.GONE);
        }
        // Raises the title above its sibling views in the same parent.
        topicTitle.bringToFront();
        /*加载图片*/
        Glide.with(this).load(topic.getSpecial_head_url()).asBitmap().into(topic_img);

        // Applies the configured special-icon color to the title as a 1-pixel border on its
        // background, which must be a GradientDrawable for the cast to succeed, and as its text
        // color.
        if (Constant.isConfiguration &&Constant.config!=null) {
            ((GradientDrawable) topicTitle.getBackground()).setStroke(1, Color.parseColor(Constant.content.getSpecial_icon_color()));
            topicTitle.setTextColor(Color.parseColor(Constant.content.getSpecial_icon_color()));

        }
        /*加载专题数据*/
        loadTopicArticles();
    }

    @Override
    public void initListener() {
        $(R.id.topic_back).setOnClickListener(new SpecialTopicBackClickListener(this));
        refreshLayout.setOnRefreshLoadMoreListener(new SpecialTopicRefreshListener(this));
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) $(R.id.rv_special_topic);
        statefulLayout = (StatefulLayout) $(R.id.statefulLayout);
        topicTitle = (TextView) $(R.id.tv_topic_title);
        topic_img = (ImageView) $(R.id.iv_topic_bg);
        refreshLayout = (SmartRefreshLayout) $(R.id.refresh_topic_layout);
        fl_topic_brief = (FrameLayout) $(R.id.fl_topic_brief);
        tv_topic_brief = (TextView) $(R.id.tv_topic_brief);
        // The topic is read here because initData relies on it; a missing extra leaves topic null,
        // and then the getSpecial_name call below throws.
        topic = (SpecialTopic) getIntent().getSerializableExtra(Constant.topickey);
        TextView title = (TextView) $(android.support.v4.R.id.title);
        title.setText(topic.getSpecial_name());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SpecialTopicActivity.this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // This ChannelItem exists only to tell the adapter which layout template to use for each
        // kind of item: article, video, live, picture and outside link.
        ChannelItem item = new ChannelItem();
        item.setTemplateid_article(PictureandTextTemplate.LCRP1);
        item.setTemplateid_video(VideoorAudioTemplate.LTPBC);
        item.setTemplateid_live(LiveAudioOrVideoTemplate.LTPBC);
        item.setTemplateid_picture(PictureArticleTemplate.TCBP123);
        item.setTemplateid_outside(OutLinkTemplate.EBC);
        topicAdapter = new MixedArticleAdapter(articles, SpecialTopicActivity.this, item);
        recyclerView.setAdapter(topicAdapter);
        // Stops the list from taking part in nested scrolling with its parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onClick(View v) {

    }


    /*加载专题列表*/
    public void loadTopicArticles() {
        // The body sends specialid, a fixed pageSize of 10 and the current pageNo; with pageNo 3
        // it asks for the third page of ten.
        String url  = Constant.URL+"/app/HomePage/pageNewsSpecialList";
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("specialid",topic.getSpecialid());
            jsonObject.put("pageSize", 10);
            jsonObject.put("pageNo", pageNo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(url, jsonObject,new SpecialTopicListener(this));
    }

    // 供回调类访问的方法
    public static MixedArticleAdapter getAdapter(SpecialTopicActivity activity) { return activity.topicAdapter; }
    public static List<Article> getArticles(SpecialTopicActivity activity) { return activity.articles; }
    public static SmartRefreshLayout getRefreshLayout(SpecialTopicActivity activity) { return activity.refreshLayout; }
    public static SpecialTopic getTopic(SpecialTopicActivity activity) { return activity.topic; }
    public static boolean isNetConnected(SpecialTopicActivity activity) { return activity.mNetConnected; }
    /**
     * Pre-increment stores and returns the new value, so a counter at 1 yields and keeps 2.
     */
    public static int nextPageNo(SpecialTopicActivity activity) { return ++activity.pageNo; }
    /**
     * Overwrites the page counter directly, with no range check.
     */
    public static void setPageNo(SpecialTopicActivity activity, int pageNo) { activity.pageNo = pageNo; }
}
