/*
 * Lets the user pick one revelation topic from a list fetched from the server. initData creates an
 * empty list and a TopicAdapter over that same list, attaches it, and only then starts the
 * request. The request's RevelationTopicCallback reaches the list and adapter through the static
 * getters. Tapping a topic posts a SelectRevelationTopicEvent carrying that model and closes the
 * screen, so the choice travels back over EventBus rather than as an activity result.
 */
package com.veldato.zhengan.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.Model.RevelationTopicModel;
import com.veldato.module.common.Model.SelectRevelationTopicEvent;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.zhengan.R;

import app.callback.RevelationTopicCallback;
import app.home.adapter.TopicAdapter;
import app.media.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RevelationTopicSelectActivity extends BaseActivity  {


    public ImageView ivBack;
    public RecyclerView recycleView;


    public List<RevelationTopicModel> list;

    public TopicAdapter adapter;
    @Override
    public void initData() {

        list = new ArrayList<>();
        // The adapter is given this exact list instance; assigning a new list to the field later
        // would leave the adapter showing the old one.
        adapter = new TopicAdapter(RevelationTopicSelectActivity.this, list, model -> {
            EventBus.getDefault().post(new SelectRevelationTopicEvent(model));
            finish();
        });
        recycleView.setLayoutManager(new LinearLayoutManager(RevelationTopicSelectActivity.this));
        recycleView.setAdapter(adapter);

        // The request starts only after the adapter is attached, so the callback always finds a
        // list and adapter to work with.
        loadRevelationTopics();
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(view -> finish());
    }

    @Override
    public void initView() {
        ivBack=(ImageView) $(R.id.iv_back);
        recycleView=(RecyclerView) $(R.id.recycle_topic_list);
    }

    @Override
    public void onCreate(Bundle onSavedInstanceState) {
        super.onCreate(onSavedInstanceState);
        setContentView(R.layout.activity_revelation_topic_selecet);
        StatusBarUtils.setStatusBar(this);
        setTitlelayoutVisible(false);
        // Registration here is paired with unregister in onDestroy; skipping either would leave
        // EventBus holding a stale or missing subscriber.
        EventBus.getDefault().register(this);

    }


    public final void loadRevelationTopics() {
        RequestUtils.getRequest(RequestUrl.listRevelationsTopic, null, new RevelationTopicCallback(RevelationTopicSelectActivity.this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 供回调类访问的方法
    public static TopicAdapter getAdapter(RevelationTopicSelectActivity activity) { return activity.adapter; }
    public static List<RevelationTopicModel> getList(RevelationTopicSelectActivity activity) { return activity.list; }
}
