/*
 * Channel management screen: a four-column grid of demand channels taken from
 * Constant.demandChannel, plus a four-column grid of subscribed channels. initData clears the
 * subscribed list and starts DemandChannelRequestTask on a new thread; the handler field, a
 * DemandChannelHandler bound to this activity, is exposed through getHandler. The edit button
 * switches both adapters between edit and normal mode. A ChannelItemEvent on EventBus makes
 * subscribeChannel POST that channel's id, and AddChannelCallback handles the reply. On destroy a
 * DemandChannelLoadedEvent with loaded false is posted before unregistering.
 */
package com.veldato.zhengan.activity;

import android.os.Bundle;
import android.os.Handler;
import com.veldato.zhengan.R;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.ChannelModel;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.base.BaseActivity;

import app.callback.AddChannelCallback;
import app.callback.DemandChannelBackClickListener;
import app.callback.DemandChannelHandler;
import app.callback.DemandChannelRequestTask;
import app.common.event.ChannelItemEvent;
import app.common.event.DemandChannelLoadedEvent;
import app.common.util.SslUtil;
import app.home.adapter.ChannelAdapter;
import app.home.adapter.ChannelEditAdapter;
import app.home.adapter.ChannelSimpleAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class DemandChannelActivity extends BaseActivity {

    public RecyclerView subscribedList,recommendList,demandChannelList;
    public LinearLayout contentLayout;
    /**
     * Shared with subscribedAdapter, so filling this list changes what the subscribed grid shows.
     */
    public ArrayList<ChannelItem> subscribedChannels = new ArrayList<>();

    public ChannelSimpleAdapter subscribedAdapter;
    public ChannelAdapter pendingAdapter;
    public ChannelEditAdapter channelAdapter;
    public TextView title;
    public TextView tv_caozuo;
    public List<ChannelModel> channelModels = new ArrayList<>();
    /**
     * Built when the field is initialized, so it already exists before loadChannels starts the
     * task.
     */
    public Handler handler  = new DemandChannelHandler(this);


    @Override
    public void initData() {
        // Cleared before each load so that a reload does not add duplicate entries.
        subscribedChannels.clear();
        showContent();
        loadChannels();
    }

    @Override
    public void initListener() {

        $(R.id.back).setOnClickListener(new DemandChannelBackClickListener(this));
        // 编辑/完成: switches both channel lists into edit mode, where a tap on a recommended
        // channel subscribes it
        tv_caozuo.setOnClickListener(v -> {
            // Relies on initView having set initialized to false, since unboxing a null Boolean
            // throws; each tap flips it and the label switches between "完成" and "编辑".
            initialized = !initialized;
            tv_caozuo.setText(initialized ? "完成" : "编辑");
            channelAdapter.setFlag(initialized);
            // pendingAdapter is never assigned in this class, so the null check keeps the toggle
            // from throwing.
            if (pendingAdapter != null) {
                pendingAdapter.setEditMode(initialized);
            }
        });
    }

    @Override
    public void initView() {
        // 订阅部分
        subscribedList = $(R.id.subscribed_list);
        contentLayout = $(R.id.ll_channel_content);
        tv_caozuo = $(R.id.tv_caozuo);
        title = $(R.id.title);
        title.setText("频道管理");
        statefulLayout = $(R.id.stateful_layout);
        initialized = false;

        demandChannelList = $(R.id.demand_channel_list);
        // Grid of the demand channels held in Constant.demandChannel, laid out four per row.
        channelAdapter = new ChannelEditAdapter(Constant.demandChannel,getApplication());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(),4);
        demandChannelList.setLayoutManager(gridLayoutManager);
        demandChannelList.setAdapter(channelAdapter);

        //订阅频道信息
        subscribedAdapter = new ChannelSimpleAdapter(this,subscribedChannels);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getApplicationContext(),4);
        subscribedList.setLayoutManager(gridLayoutManager1);
        subscribedList.setAdapter(subscribedAdapter);

        // The custom header background is applied only when a configuration is present.
        if(Constant.isConfiguration&&Constant.config!=null){
            RelativeLayout topBg = $(R.id.topbglayout);
            setHeadBg(Constant.frame.getTop_bg_url(),topBg);
        }
    }

    public final void loadChannels(){
        // Starts a new thread on each call; the request work runs inside DemandChannelRequestTask.
        new Thread(new DemandChannelRequestTask(this)).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids registering twice, which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        setContentView(R.layout.home_activity_channel);
    }

    @Override
    public void onDestroy() {
        // Posted before unregistering, so other subscribers learn that this screen has closed.
        DemandChannelLoadedEvent event = new DemandChannelLoadedEvent();
        event.loaded = false;
        EventBus.getDefault().post(event);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * POSTING runs on whichever thread posted the event; the request below is enqueued
     * asynchronously, so the poster is not blocked by the network call.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void refresh(ChannelItemEvent event){
        subscribeChannel(event.getItem());
    }

    /**
     * 将订阅的频道提交到服务端
     */
    public void subscribeChannel(ChannelItem channelItem){
        // Sent as a JSON body of the form {"channelid": ...}, with appKey and token headers taken
        // from Constant.
        String url = Constant.URL + "app/onDemand/subscribe";
        JSONObject contentObject = new JSONObject();
        try {
            contentObject.put("channelid", channelItem.getChannelid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(type, contentObject.toString());
        Request.Builder request_ = new Request.Builder();
        request_.addHeader("appKey", Constant.appKey);
        request_.addHeader("token", Constant.usertoken);
        request_.url(url);
        request_.post(requestBody);
        Request request = request_.build();
        // A new client is built for each request, using the socket factory and hostname verifier
        // from SslUtil.
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.sslSocketFactory(SslUtil.getSSLSocketFactory());
        client.hostnameVerifier(SslUtil.getHostnameVerifier());
        OkHttpClient okhttp = client.build();
        Call newCall = okhttp.newCall(request);
        // Asynchronous; AddChannelCallback receives the activity and the item that was subscribed.
        newCall.enqueue(new AddChannelCallback(this,channelItem));
    }

    public Boolean initialized;

    public static Handler getHandler(DemandChannelActivity activity) { return activity.handler; }
    /**
     * Both checks read the same mNetConnected field inherited from the base class.
     */
    public static boolean isNetConnected(DemandChannelActivity activity) { return activity.mNetConnected; }
    public static boolean isNetworkAvailable(DemandChannelActivity activity) { return activity.mNetConnected; }
}
