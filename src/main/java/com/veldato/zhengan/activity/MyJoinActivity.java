/*
 * Shows the activities the user has joined as a list of names. initData starts a background Thread
 * that runs MyJoinLoadTask. requestActivities sends an OkHttp request whose response is handled by
 * MyJoinCallback. MyJoinHandler, the static getters and the setters for the adapter and list let
 * the task, handler and callback reach this activity's state. The inner ActivityListAdapter binds
 * each entry's name and attaches a JoinItemClickListener for its position.
 */
package com.veldato.zhengan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.AppActivityVoListBean;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.zhengan.R;

import app.callback.MyJoinBackClickListener;
import app.callback.MyJoinLoadTask;
import app.callback.MyJoinHandler;
import app.callback.MyJoinCallback;
import app.callback.JoinItemClickListener;
import app.common.util.SslUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 我的活动
 */
public class MyJoinActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public ActivityListAdapter adapter;
    public ImageView back;
    public TextView title;
    /**
     * Can be replaced wholesale through setActivities, so holders of the old list do not see the
     * new one unless the adapter is replaced too.
     */
    public List<AppActivityVoListBean> activities = new ArrayList<AppActivityVoListBean>();
    /**
     * Created with this activity so that messages it handles can reach the list and adapter.
     */
    public Handler handler = new MyJoinHandler(this);

    // Static accessors used by the loading task, handler and callbacks
    public static ActivityListAdapter getAdapter(MyJoinActivity activity) {
        return activity.adapter;
    }

    public static List getActivities(MyJoinActivity activity) {
        return activity.activities;
    }

    public static RecyclerView getRecyclerView(MyJoinActivity activity) {
        return activity.recyclerView;
    }

    public static Handler getHandler(MyJoinActivity activity) {
        return activity.handler;
    }

    public static ActivityListAdapter setAdapter(MyJoinActivity activity, ActivityListAdapter adapter) {
        activity.adapter = adapter;
        return adapter;
    }

    public static List setActivities(MyJoinActivity activity, List activities) {
        activity.activities = activities;
        return activities;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join);
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) $(R.id.recycleview);
        back = (ImageView) $(R.id.back);
        title = (TextView) $(android.support.v4.R.id.title);
        title.setText("我的活动");
    }


    @Override
    public void initListener() {
        back.setOnClickListener(new MyJoinBackClickListener(this));
    }

    @Override
    public void initData() {
        if (Constant.isConfiguration && Constant.config != null) {
            setHeadBg(Constant.frame.getTop_bg_url(),
                    (RelativeLayout) $(R.id.activity_title));
        }
        // The loading work runs on a separate thread so it does not block the main thread.
        new Thread(new MyJoinLoadTask(this)).start();
    }

    public void requestActivities() {

        // Without a signed-in user, the login screen is opened and no request is sent.
        if (Constant.user == null) {
            gotoLogin();
            return;
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The client uses the socket factory and hostname verifier supplied by SslUtil.
        builder.sslSocketFactory(SslUtil.getSSLSocketFactory());
        builder.hostnameVerifier(SslUtil.getHostnameVerifier());
        OkHttpClient client = builder.build();
        // The user is identified by the token header taken from Constant.usertoken, and the app by
        // the appKey header.
        String url = Constant.URL + "app/personCenter/myActivity";
        Request.Builder Builder = new Request.Builder();
        Builder.addHeader("appKey", Constant.appKey);
        Builder.addHeader("token", Constant.usertoken);
        Builder.url(url);

        // enqueue returns at once, and OkHttp calls MyJoinCallback on one of its worker threads,
        // not on the main thread.
        client.newCall(Builder.build()).enqueue(new MyJoinCallback(this));
    }

    public void gotoLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    public class ActivityListAdapter extends RecyclerView.Adapter<ActivityListAdapter.ActivityViewHolder> {
        public List<AppActivityVoListBean> items;
        public Context context;

        public ActivityListAdapter(Context context, List<AppActivityVoListBean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public void onBindViewHolder(ActivityViewHolder holder, int position) {
            holder.activity_txt.setText(items.get(position).getActivity_name());
            // The click listener captures the position at bind time along with this adapter.
            holder.itemView.setOnClickListener(new JoinItemClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // Reports zero rows while the list is null instead of failing.
            return items == null ? 0 : items.size();
        }

        @Override
        public ActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_my_join, parent, false);
            ActivityViewHolder holder = new ActivityViewHolder(root);
            return holder;
        }

        public class ActivityViewHolder extends RecyclerView.ViewHolder {
            public TextView activity_txt;

            public ActivityViewHolder(View item) {
                super(item);
                activity_txt = (TextView) item.findViewById(R.id.activity_txt);
            }
        }
    }
}
