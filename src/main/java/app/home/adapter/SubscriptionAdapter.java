/*
 * Shows subscription sources with a name, a cover image and a subscribe button whose text and
 * selected state reflect whether the item is subscribed. That state is worked out during each
 * bind: without a user token it comes from matching ids against the separately held
 * subscribedList, with a token it copies the item's own isSub flag. Taps on the button go through
 * SubscribeClickListener, which reads the haveSub flag set here.
 */
package app.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.SubListBean;
import com.veldato.zhengan.R;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import app.media.Md5Util;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.SubscriptionHolder> {

    /**
     * subscribedList is only read when no user token is present; setData replaces both lists
     * together.
     */
    private List<SubListBean> list, subscribedList;
    private Context context;
    private SubscribeListener listener;

    public SubscriptionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setData(List<SubListBean> list, ArrayList<SubListBean> subscribedList) {
        this.list = list;
        this.subscribedList = subscribedList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SubscriptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_media_no_subscription_view, parent, false);
        return new SubscriptionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubscriptionHolder holder, int position) {
        SubListBean bean = list.get(position);
        if (!TextUtils.isEmpty(bean.getSubscription_name())) {
            holder.subscriptionName.setText(bean.getSubscription_name());
        } else {
            // Items with an empty name show 未知订阅 in its place.
            holder.subscriptionName.setText("未知订阅");
        }
        String coverUrl = bean.getCover_url();
        if (TextUtils.isEmpty(coverUrl)) {
            // A missing cover URL shows the bundled default cover without starting any image load.
            holder.cover.setImageResource(R.mipmap.ic_subscribe_cover_default);
        } else {
            String coverKey = Md5Util.md5(coverUrl);
            if (holder.cover.getTag(holder.cover.getId()) != coverKey) {
                holder.cover.setTag(holder.cover.getId(), coverKey);
                DrawableRequestBuilder request = Glide.with(context).load(coverUrl);
                // Glide shows the default cover if loading fails and centre-crops the image into
                // the avatar view.
                request.error(R.mipmap.ic_subscribe_cover_default);
                request.centerCrop();
                request.into(holder.cover);
            }
        }
        // The subscribed state is written back into the bean, so it stays on the shared model and
        // is what SubscribeClickListener checks on tap.
        if (TextUtils.isEmpty(Constant.usertoken)) {
            for (SubListBean subListBean : subscribedList) {
                // Matching compares subscriptionid with equals; a match anywhere in subscribedList
                // sets haveSub to true, and this branch only ever sets it to true.
                if (bean.getSubscriptionid().equals(subListBean.getSubscriptionid())) {
                    bean.setHaveSub(true);
                }
            }
        } else {
            bean.setHaveSub(bean.isSub());
        }
        // The selected state and the text both follow haveSub, so the button's style and its label
        // stay in step.
        holder.subscribe.setSelected(bean.isHaveSub());
        if (bean.isHaveSub()) {
            holder.subscribe.setText(context.getString(R.string.have_subscription));
        } else {
            holder.subscribe.setText(context.getString(R.string.subscribe));
        }
        // The holder is passed along so the listener can reach this row's subscribe text view.
        holder.subscribe.setOnClickListener(new SubscribeClickListener(this, bean, position, holder));
    }

    public void setListener(SubscribeListener listener) {
        this.listener = listener;
    }

    public SubscribeListener getListener() {
        return listener;
    }

    public class SubscriptionHolder extends RecyclerView.ViewHolder {
        TextView subscribe;
        AvatarImageView cover;
        TextView subscriptionName;

        public SubscriptionHolder(View view) {
            super(view);
            subscribe = view.findViewById(R.id.tv_overDown);
            cover = view.findViewById(R.id.cover);
            subscriptionName = view.findViewById(R.id.session_tv);
        }
    }

    public interface SubscribeListener {
        void onSubscribeClick(int position, TextView textView, SubListBean bean);
    }
}
