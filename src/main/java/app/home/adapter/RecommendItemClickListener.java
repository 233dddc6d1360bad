/*
 * Handles a tap on a double-channel recommendation item. It notifies the adapter's item listener,
 * then starts the subscribe screen with the tapped position.
 */
package app.home.adapter;

import android.content.Intent;
import android.view.View;

import com.veldato.zhengan.activity.RecommendSubscribeActivity;

/**
 * 推荐界面的Item的点击事件
 */
public class RecommendItemClickListener implements View.OnClickListener {

    public final RecommendAdapter.DoubleChannelViewHolder holder;
    public final int position;

    public RecommendItemClickListener(RecommendAdapter.DoubleChannelViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Without an item listener on the adapter, the whole click is skipped, including the
        // navigation.
        if (RecommendAdapter.getListener(holder.adapter) != null) {
            RecommendAdapter.getListener(holder.adapter).onItemClick(v, position);
            Intent intent = new Intent(RecommendAdapter.getContext(holder.adapter), RecommendSubscribeActivity.class);
            // The position goes as an int extra under "position", the same key the single-item
            // listener uses.
            intent.putExtra("position", position);
            RecommendAdapter.getContext(holder.adapter).startActivity(intent);
        }
    }
}
