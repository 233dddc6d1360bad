/*
 * RecyclerView adapter that shows subscription entries. Each row has a cover image, a name, and a
 * subscribe button whose label and selected state follow isHaveSub. setList swaps in a new list
 * and redraws every row. Each bind attaches new click listeners that look up the
 * SubscriptionActionListener only when clicked, so setListener may be called before or after
 * binding, and clicks are ignored while it is null.
 */
package app.callback;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.veldato.module.common.Model.SubListBean;
import com.veldato.zhengan.R;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import app.media.Md5Util;

import java.util.List;

public class SubscribeAdapter extends RecyclerView.Adapter<SubscribeAdapter.SubscriptionViewHolder> {
    /**
     * Stays null until setList is called; getItemCount treats null as zero rows.
     */
    public List<SubListBean> list;
    public int displayMode = 0;
    public Context context;
    //显示的模式，
    public boolean subscribeMode;
    /**
     * Read by the click listener classes through the static getListener accessor.
     */
    public SubscriptionActionListener listener;

    public SubscribeAdapter(Context context, boolean subscribeMode) {
        this.context = context;
        this.subscribeMode = subscribeMode;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setList(List<SubListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull SubscriptionViewHolder holder, int position) {
        SubListBean subList = list.get(position);
        String logUrl = subList.getCover_url();
        // Rows without a cover URL skip image loading entirely, so the view keeps whatever image
        // it last showed.
        if (!TextUtils.isEmpty(logUrl)) {
            // The MD5 of the URL is stored as a tag keyed by the view's id, so that a rebind with
            // the same URL can skip another Glide request.
            String imgTag = Md5Util.md5(logUrl);
            //同一图片不重复加载
            if (holder.logo.getTag((holder.logo.getId())) != imgTag) {
                holder.logo.setTag(holder.logo.getId(), imgTag);
                DrawableRequestBuilder rb = Glide.with(context).load(logUrl);
                // The default cover drawable is shown if loading fails.
                rb.error(R.mipmap.ic_subscribe_cover_default);
                rb.into(holder.logo);
            }

        }
        holder.tv_title.setText(subList.getSubscription_name());
        holder.tv_subscription.setSelected(subList.isHaveSub());

        if (subscribeMode) {
            holder.tv_subscription.setText(subList.isHaveSub() ? context.getString(R.string.have_subscription) : context.getString(R.string.subscribe));
        } else {
            holder.tv_subscription.setText(subList.isHaveSub() ? context.getString(R.string.have_subscription) : context.getString(R.string.subscribe));
        }
        // Button taps go to SubscribeClickListener2 with the position at bind time. Whole-row taps
        // go to SubscriptionItemClickListener without a position.
        holder.tv_subscription.setOnClickListener(new SubscribeClickListener2(this, subList, position));

        holder.itemView.setOnClickListener(new SubscriptionItemClickListener(this, subList));


    }

    @NonNull
    @Override
    public SubscriptionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mysubscription_view, viewGroup, false);
        return new SubscriptionViewHolder(view);
    }

    public void setListener(SubscriptionActionListener listener) {
        this.listener = listener;
    }

    //订阅
    public interface SubscriptionActionListener {
        void onSubscriptionClick( SubListBean subscription);

        void onSubscriptionItemClick(SubListBean subscription, int position);
    }


    public class SubscriptionViewHolder extends RecyclerView.ViewHolder {

        public AvatarImageView logo;
        public TextView tv_title;
        public TextView tv_subscription;

        public SubscriptionViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in item_mysubscription_view; otherwise the fields are null and
            // binding throws.
            logo = (AvatarImageView) itemView.findViewById(R.id.whole_city_header_logo);
            tv_title = (TextView) itemView.findViewById(R.id.whole_city_header_name);
            tv_subscription = (TextView) itemView.findViewById(R.id.whole_city_header_subscription);
        }

    }


    public static SubscriptionActionListener getListener(SubscribeAdapter adapter) {
        return adapter.listener;
    }
}
