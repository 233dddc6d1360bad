/*
 * Lists the special topics held in the shared static Constant.specialTopics list and styles the
 * title bar from the loaded configuration. initView binds the header views and applies the
 * styling. initData then attaches a SpecialTopicAdapter2 with index display turned on and the
 * "type" extra passed through. The shared list is created empty when it is null and set back to
 * null in onDestroy, so its contents last only as long as this screen.
 */
package com.veldato.zhengan.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.TopMuneBean;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.zhengan.R;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import app.callback.SpecialTopicBackgroundTarget;
import app.home.adapter.SpecialTopicAdapter2;
import app.media.StatusBarUtils;

import java.util.ArrayList;

public class SpecialTopicListActivity extends BaseActivity {

    public RecyclerView recycleView;
    public ImageView ivBack;
    public TextView tvTitle;
    public RelativeLayout headLayout;

    @Override
    public void onCreate(Bundle onSavedInstanceState) {
        super.onCreate(onSavedInstanceState);
        setContentView(R.layout.special_topic_list_layout);
    }

    @Override
    public void initData() {
        // The "type" extra goes to the adapter unchanged; it is null when the caller did not set
        // it.
        String type = getIntent().getStringExtra("type");
        // Substituting an empty list means the adapter never receives null when no topics were
        // stored.
        if (Constant.specialTopics == null) {
            Constant.specialTopics = new ArrayList<>();
        }

        SpecialTopicAdapter2 adapter = new SpecialTopicAdapter2(Constant.specialTopics, this, type);
        adapter.setShowIndex(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(view -> finish());
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBar(this);
        setTitlelayoutVisible(false);
        recycleView = (RecyclerView) $(R.id.recycle_topic_list);
        headLayout = (RelativeLayout)$(R.id.layout_head_topic);
        tvTitle = (TextView)$(R.id.tv_genery_topic_title);
        ivBack = (ImageView) $(R.id.iv_back);
        // Styling runs at the end of initView because it needs ivBack and tvTitle bound first.
        applyTopMenuStyle();
    }

    /**
     * 完整顶部菜单（标题栏）背景、返回键样式、标题文字，
     */
    public final void applyTopMenuStyle() {
        if (Constant.isConfiguration && Constant.config != null) {
            String bg_url = Constant.frame.getTop_bg_url();
            // The background bitmap goes to SpecialTopicBackgroundTarget, which can reach the
            // header through getHeadLayout.
            Glide.with(this).load(bg_url).asBitmap().into(new SpecialTopicBackgroundTarget(this));
            TopMuneBean topMuneBean = Constant.config.getBaseConfiguration().getTopMenu();
            if (topMuneBean != null) {
                DrawableRequestBuilder requestBuilder = Glide.with(SpecialTopicListActivity.this).load(topMuneBean.getIcon_btn_back());
                requestBuilder.error(R.mipmap.iocn_left);
                requestBuilder.into(ivBack);
                tvTitle.setTextColor(Color.parseColor(topMuneBean.getColor_text_TopMenu()));
                // The configured font size is halved before use; a configured 32 becomes 16 in
                // setTextSize's default sp unit.
                tvTitle.setTextSize(topMuneBean.getFontSize_text_TopMenu() / 2.0F);

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the shared list means the next opening does not reuse these topics.
        Constant.specialTopics = null;
    }

    public static RelativeLayout getHeadLayout(SpecialTopicListActivity host) { return host.headLayout; }
}
