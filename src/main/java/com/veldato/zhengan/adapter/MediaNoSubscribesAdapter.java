/*
 * Lists one page of subscription accounts and works out, while binding each row, whether it shows
 * as subscribed. setData supplies both the page and the device's subscriptions, and
 * onBindViewHolder writes the state it finds into the bean's haveSub. The button only passes the
 * bean to the listener, and this adapter never changes either list, so a changed state shows only
 * after setData is called again.
 */
package com.veldato.zhengan.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.SubListBean;
import com.veldato.zhengan.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐订阅：一页订阅号（头像、名称、订阅按钮）。
 * <p>
 * Whether a row shows as subscribed: for a user who is not logged in, when its subscriptionid is
 * in the local list given to setData; for a logged-in user, the bean's isSub from the server. The
 * subscribe button hands the bean to the listener, which subscribes or unsubscribes.
 */
public class MediaNoSubscribesAdapter extends RecyclerView.Adapter<MediaNoSubscribesAdapter.SubscriptionHolder> {

    public final Context context;
    public List<SubListBean> list = new ArrayList<>();
    /**
     * This list is read only when there is no user token.
     */
    public List<SubListBean> localSubList = new ArrayList<>();
    public SubscribeClickListener listener;

    public interface SubscribeClickListener {
        void onItemClick(SubListBean item);
    }

    public MediaNoSubscribesAdapter(Context context) {
        this.context = context;
    }

    public void setListener(SubscribeClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<SubListBean> list, ArrayList<SubListBean> localSubList) {
        this.list = list == null ? new ArrayList<SubListBean>() : list;
        // A null list for either argument becomes empty, so binding never meets null. With an
        // empty local list, no row shows as subscribed for a logged-out user.
        this.localSubList = localSubList == null ? new ArrayList<SubListBean>() : localSubList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public SubscriptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_media_no_subscription_view, parent, false);
        return new SubscriptionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubscriptionHolder holder, int position) {
        final SubListBean bean = list.get(position);
        // A null or empty name shows the fallback text instead of a blank row.
        holder.name.setText(TextUtils.isEmpty(bean.getSubscription_name()) ? "未知订阅" : bean.getSubscription_name());
        if (TextUtils.isEmpty(bean.getCover_url())) {
            holder.cover.setImageDrawable(null);
        } else {
            Glide.with(context).load(bean.getCover_url()).into(holder.cover);
        }
        boolean subscribed;
        // The token is checked on every bind, so rows bound after a login or logout follow the new
        // state.
        if (TextUtils.isEmpty(Constant.usertoken)) {
            subscribed = false;
            // Every entry is compared by id with TextUtils.equals, so two null ids count as equal.
            // For example, local ids [a, b] and a bean with id b give true.
            for (SubListBean local : localSubList) {
                if (TextUtils.equals(local.getSubscriptionid(), bean.getSubscriptionid())) {
                    subscribed = true;
                }
            }
        } else {
            subscribed = bean.isSub();
        }
        // The result overwrites haveSub on every bind, so the bean handed to the listener carries
        // the state the row shows.
        bean.setHaveSub(subscribed);
        holder.subscribe.setSelected(subscribed);
        holder.subscribe.setText(subscribed ? R.string.already_sub : R.string.subscribe);
        // The listener gets the bean captured at bind time.
        holder.subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(bean);
                }
            }
        });
    }

    public static class SubscriptionHolder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView name;
        public final TextView subscribe;

        public SubscriptionHolder(View view) {
            super(view);
            cover = view.findViewById(R.id.cover);
            name = view.findViewById(R.id.session_tv);
            subscribe = view.findViewById(R.id.tv_overDown);
        }
    }
}
