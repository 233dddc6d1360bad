/*
 * On tap of a recommendation item, it first notifies the adapter's item listener with the view and
 * position. It then opens the subscribe screen with the position as an extra.
 */
package app.home.adapter;

import android.content.Intent;
import android.view.View;

import com.veldato.zhengan.activity.RecommendSubscribeActivity;

public class RecommendClickListener implements View.OnClickListener {

    public final RecommendAdapter.RecommendViewHolder holder;
    public final int position;

    public RecommendClickListener(RecommendAdapter.RecommendViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // If the adapter has no item listener, the tap does nothing, and the subscribe screen is
        // not opened either.
        if (RecommendAdapter.getListener(holder.adapter) != null) {
            RecommendAdapter.getListener(holder.adapter).onItemClick(view, position);
            Intent intent = new Intent(RecommendAdapter.getContext(holder.adapter), RecommendSubscribeActivity.class);
            intent.putExtra("position", position);
            RecommendAdapter.getContext(holder.adapter).startActivity(intent);
        }
    }
}
