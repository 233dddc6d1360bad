/*
 * Lists the demand videos of one channel whose id and name come from the intent. refresh swaps in
 * a new empty demands list and runs DemandChildLoadTask on a new thread; loadDemandVideos POSTs
 * the channel id and passes the reply to DemandListCallback. When ChildHandler gets message 1, it
 * builds a fresh ChildAdapter over the current demands list, attaches it, and shows either the
 * empty state or the content. Row click listeners receive the adapter and the row position, and
 * the static accessors expose the handler, refresh layout and network state.
 */
package com.veldato.zhengan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import com.veldato.zhengan.R;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.DemandList;
import com.veldato.module.common.Model.DemandModel;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.module.common.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.callback.DemandChildLoadTask;
import app.callback.DemandChildRefreshListener;
import app.callback.DemandCollectClickListener;
import app.callback.DemandDetailClickListener;
import app.callback.DemandItemClickListener;
import app.callback.DemandLikeClickListener;
import app.callback.DemandListCallback;
import app.callback.FinishOnClickListener;
import app.common.util.DateUtils;
import app.common.util.SslUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DemandChildActivity extends BaseActivity{

    public SmartRefreshLayout refreshLayout;
    public RecyclerView demandRecycler;
    /**
     * Replaced in initData by the intent extra "channnelid".
     */
    public String channelId = "";
    public List<DemandModel> demands = new ArrayList<>();
    public String channelName;
    public TextView title;
    public DemandList list = new DemandList();
    public ChildAdapter adapter;
    /**
     * Created in initView with the no-argument constructor, so it is bound to the Looper of the
     * thread that created it.
     */
    public ChildHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demandchild);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Works on the list instance the activity held when this adapter was created. refresh gives the
     * activity a new list, so this adapter keeps showing its rows until ChildHandler replaces it.
     */
    public class ChildAdapter extends RecyclerView.Adapter<ChildAdapter.ChildViewHolder>{

        public List<DemandModel> demands;
        public Context context;

        public ChildAdapter(Context context, List<DemandModel> demands){
            this.demands = demands;
            this.context = context;
        }

        @Override
        public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.living_item,parent,false);
            return new ChildViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ChildViewHolder holder, int position) {
            // Listeners are created again on every bind, so each one holds the row's current
            // position.
            holder.itemLayout.setOnClickListener(new DemandItemClickListener(this,position));
            holder.title.setText(demands.get(position).getTitle());
            // Each flag sets visibility in both branches, so a recycled row does not carry over
            // the state of its previous item.
            if(demands.get(position).isAllow_collect()){
                holder.collection.setVisibility(View.VISIBLE);
            }
            else{
                holder.collection.setVisibility(View.GONE);
            }
            if(demands.get(position).isAllow_comment()){
                holder.commentLayout.setVisibility(View.VISIBLE);
            }
            else{
                holder.commentLayout.setVisibility(View.GONE);
            }
            if(demands.get(position).isAllow_like()){
                holder.likeLayout.setVisibility(View.VISIBLE);
            }
            else{
                holder.likeLayout.setVisibility(View.GONE);
            }
            if(demands.get(position).isTop()){
                holder.top.setVisibility(View.VISIBLE);
            }
            else{
                holder.top.setVisibility(View.GONE);
            }
            // The icon reflects the item's saved collect state, and the like icon below does the
            // same for likes.
            if(demands.get(position).isWhetherCollect()){
                holder.collection.setImageResource(R.mipmap.collect_selected);
            }
            else{
                holder.collection.setImageResource(R.mipmap.collect_normal);
            }
            if(demands.get(position).isWhetherLike()){
                holder.likeIcon.setImageResource(R.mipmap.dianzan_selected);
            }
            else{
                holder.likeIcon.setImageResource(R.mipmap.dianzan);
            }
            // Adding "" turns the count into text, because setText with an int would be taken as a
            // string resource id.
            holder.comment.setText(demands.get(position).getCommentNumber()+"");
            holder.dianzan.setText(demands.get(position).getLikeNumber()+"");
            holder.collection.setOnClickListener(new DemandCollectClickListener(this,position,holder));
            // The update time is shown in relative form by DateUtils.
            holder.living_time.setText(DateUtils.formatRelativeTime(demands.get(position).getUpdatetime()));
            holder.commentLayout.setOnClickListener(new DemandDetailClickListener(this,position));
            holder.likeLayout.setOnClickListener(new DemandLikeClickListener(this,position,holder));
            // Glide is tied to the activity, so loads stop when the activity is destroyed.
            Glide.with(DemandChildActivity.this).load(demands.get(position).getCover_photo()).into(holder.coverImage);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows instead of throwing.
            return demands==null?0:demands.size();
        }

        public class ChildViewHolder extends RecyclerView.ViewHolder{

            public ImageView coverImage,collection,play_src,likeIcon;
            public TextView title,living_time,comment,dianzan,top;
            public RelativeLayout itemLayout;
            public LinearLayout commentLayout,likeLayout;

            public ChildViewHolder(View itemView) {
                super(itemView);
                coverImage = itemView.findViewById(R.id.video_cover);
                collection = itemView.findViewById(R.id.collection);
                play_src = itemView.findViewById(R.id.play_src);
                title = itemView.findViewById(R.id.title);
                living_time = itemView.findViewById(R.id.living_time);
                comment = itemView.findViewById(R.id.comment);
                dianzan = itemView.findViewById(R.id.dianzan);
                top = itemView.findViewById(R.id.top);
                itemLayout = itemView.findViewById(R.id.extra_view);
                commentLayout = itemView.findViewById(R.id.ll_comment);
                likeLayout = itemView.findViewById(R.id.ll_dianzan);
                likeIcon = itemView.findViewById(R.id.dianzan_image);
            }
        }
    }

    @Override
    public void initData() {
        // The extra key is spelled "channnelid" and must match what the sender puts in the intent.
        channelId = getIntent().getStringExtra("channnelid");
        channelName = getIntent().getStringExtra("channelname");
        title.setText(channelName);
        if(Constant.isConfiguration&&Constant.config!=null){
            RelativeLayout topBg = $(R.id.topbglayout);
            setHeadBg(Constant.frame.getTop_bg_url(),topBg);
        }
        // Starts the first load after the title and header are set.
        refresh();
    }

    public void loadDemandVideos(String channelId){
        String url = Constant.URL + "app/onDemand/demandVideoList";
        JSONObject contentObject = new JSONObject();
        try {
            contentObject.put("channelid",channelId);
        }catch (JSONException e){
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
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.sslSocketFactory(SslUtil.getSSLSocketFactory());
        client.hostnameVerifier(SslUtil.getHostnameVerifier());
        OkHttpClient okhttp = client.build();
        Call newCall = okhttp.newCall(request);
        // Asynchronous; the callback gets the channel id along with the activity.
        newCall.enqueue(new DemandListCallback(this,channelId));
    }

    public void gotoLogin(){
        startActivity(new Intent(this,LoginActivity.class));
    }

    @Override
    public void initListener() {
        $(R.id.back).setOnClickListener(new FinishOnClickListener(this));
        // A pull-to-refresh gesture is handled by DemandChildRefreshListener, which receives this
        // activity.
        refreshLayout.setOnRefreshListener(new DemandChildRefreshListener(this));
    }

    @Override
    public void initView() {
        title = $(R.id.title);
        demandRecycler = $(R.id.demand_list);
        refreshLayout = $(R.id.demand_refresh);
        statefulLayout = $(R.id.stateful_layout);
        handler = new ChildHandler();
    }

    public class ChildHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is acted on; any other message is ignored.
            if(msg.what == 1){
                // A new adapter is made each time, so it reads whatever list refresh most recently
                // placed in demands.
                adapter= new ChildAdapter(DemandChildActivity.this,demands);
                LinearLayoutManager layoutManager = new LinearLayoutManager(DemandChildActivity.this,LinearLayoutManager.VERTICAL,false);
                demandRecycler.setLayoutManager(layoutManager);
                demandRecycler.setAdapter(adapter);
                // With zero rows the empty state is shown instead of the list.
                if(adapter.getItemCount()==0){
                    showEmpty();
                }else{
                    showContent();
                }
            }
        }
    }

    public void refresh(){
        // Replaced before the background load starts, so rows from a previous load are not kept
        // and the attached adapter's list is not changed off the main thread.
        demands = new ArrayList<>();
        // The load runs on a new thread; ChildHandler later brings the result back to the screen.
        new Thread(new DemandChildLoadTask(this)).start();
    }

    /**
     * Static accessors give other classes the network state, handler and refresh layout of an
     * instance.
     */
    public static boolean isNetConnected(DemandChildActivity host) { return host.mNetConnected; }
    public static ChildHandler getHandler(DemandChildActivity host) { return host.handler; }
    public static SmartRefreshLayout getRefreshLayout(DemandChildActivity host) { return host.refreshLayout; }
}
