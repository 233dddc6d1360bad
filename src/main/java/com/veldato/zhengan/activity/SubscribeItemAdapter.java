/*
 * Shows the subscription accounts of one type as rows and flips a row's subscription when its
 * button is tapped. setList swaps in the data, and onBindViewHolder fills each row from its
 * SubListBean and sends taps to toggle. toggle reads Constant.usertoken at tap time: without a
 * token it rewrites the device's list through SubscriptionUtils, otherwise it calls the server.
 * Both paths end in changed, which redraws the row and tells the listener.
 */
package com.veldato.zhengan.activity;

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
import com.veldato.module.common.Model.requestbody.SubscribeIdBody;
import com.veldato.module.common.net.mvpnet.RetrofitManager;
import com.veldato.module.common.net.mvpnet.exception.ExceptionHandle;
import com.veldato.module.common.net.mvpnet.transformer.CommonTransformer;
import com.veldato.zhengan.R;
import com.veldato.zhengan.utils.SubscriptionUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.bumptech.glide.Glide;

import app.common.util.SharedPrefs;
import app.common.util.ToastUtil;
import app.mvp.view.SubscribeEditView;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐订阅页右侧：所选分类的订阅号（头像、名称、订阅按钮）。
 * <p>
 * The button subscribes or unsubscribes (haveSub tells which): a user who is not logged in does it
 * in the subscriptions kept on the device (pref "UserSubList"), a logged-in user on the server.
 * When it has worked the row is redrawn and the listener gets the position and the changed bean.
 */
public class SubscribeItemAdapter extends RecyclerView.Adapter<SubscribeItemAdapter.ItemHolder> {

    public final Context context;
    /**
     * setList stores the caller's list itself. The empty initial list lets getItemCount answer 0
     * before any data arrives.
     */
    public List<SubListBean> list = new ArrayList<>();
    public OnSubscribeChangeListener listener;

    public interface OnSubscribeChangeListener {
        void onSubscribeChanged(int position, SubListBean bean);
    }

    public SubscribeItemAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<SubListBean> list) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never meet null.
        this.list = list == null ? new ArrayList<SubListBean>() : list;
        notifyDataSetChanged();
    }

    public void setListener(OnSubscribeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_mysubscription_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, int position) {
        final SubListBean bean = list.get(position);
        holder.name.setText(bean.getSubscription_name());
        if (TextUtils.isEmpty(bean.getCover_url())) {
            // Holders are reused, so a row with no cover is cleared here rather than keeping the
            // image drawn for an earlier row.
            holder.logo.setImageDrawable(null);
        } else {
            Glide.with(context).load(bean.getCover_url()).into(holder.logo);
        }
        // The selected state lets the button's background tell the two states apart, and the text
        // switches between subscribed and subscribe.
        holder.subscription.setSelected(bean.isHaveSub());
        holder.subscription.setText(bean.isHaveSub() ? R.string.already_sub : R.string.subscribe);
        holder.subscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not taken from the bind, because rows can move
                // after binding. NO_POSITION, for a holder that is being removed or not yet laid
                // out, ignores the tap.
                int clicked = holder.getAdapterPosition();
                if (clicked != RecyclerView.NO_POSITION) {
                    toggle(clicked, bean);
                }
            }
        });
    }

    public void toggle(final int position, final SubListBean bean) {
        // An empty or null token means the user is not logged in, so the change stays on the
        // device and cannot fail.
        if (TextUtils.isEmpty(Constant.usertoken)) {
            ArrayList<SubListBean> localSubs = new ArrayList<>();
            try {
                // A missing pref gives null and unreadable JSON throws. Either way localSubs stays
                // empty, so the tap starts a fresh list holding just this bean.
                List<SubListBean> saved = new Gson().fromJson(SharedPrefs.getString(context, "UserSubList"),
                        new TypeToken<List<SubListBean>>() {
                        }.getType());
                if (saved != null) {
                    localSubs.addAll(saved);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // savetoLocalSub adds or removes the bean and sets its flags; the list is then written
            // back under the same key.
            SubscriptionUtils.savetoLocalSub(bean, localSubs);
            SharedPrefs.putList(context, "UserSubList", localSubs);
            changed(position, bean);
            return;
        }
        SubscribeIdBody body = new SubscribeIdBody(bean.getSubscriptionid());
        // The direction is taken from haveSub before the request: not subscribed sends
        // addSubscription, subscribed sends cancelSubscription.
        final boolean subscribe = !bean.isHaveSub();
        (subscribe ? RetrofitManager.INSTANCE.getService().addSubscription(body)
                : RetrofitManager.INSTANCE.getService().cancelSubscription(body))
                .compose(new CommonTransformer<>())
                .subscribe(result -> {
                    // The bean changes only when the request succeeds, so the row keeps its old
                    // state until the reply arrives.
                    bean.setSub(subscribe);
                    bean.setHaveSub(subscribe);
                    changed(position, bean);
                }, throwable -> {
                    // On failure the bean is left as it was and only a message is shown, through
                    // the screen's own showToast when the context is a SubscribeEditView.
                    String message = ExceptionHandle.Companion.handleException(throwable);
                    if (context instanceof SubscribeEditView) {
                        ((SubscribeEditView) context).showToast(message);
                    } else {
                        ToastUtil.show(message);
                    }
                });
    }

    public void changed(int position, SubListBean bean) {
        // The row is redrawn by position, and the listener, when one is set, gets the bean with
        // its new flags.
        notifyItemChanged(position);
        if (listener != null) {
            listener.onSubscribeChanged(position, bean);
        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final ImageView logo;
        public final TextView name;
        public final TextView subscription;

        public ItemHolder(View view) {
            super(view);
            logo = view.findViewById(R.id.whole_city_header_logo);
            name = view.findViewById(R.id.whole_city_header_name);
            subscription = view.findViewById(R.id.whole_city_header_subscription);
        }
    }
}
