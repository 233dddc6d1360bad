/*
 * On a click, and only when the RecommendAdapter has an item listener, it notifies that listener
 * with the view and position. It then starts RecommendSubscribeActivity with the position as the
 * "position" extra; with no listener neither step happens.
 */
package app.home.adapter;

import android.content.Intent;
import android.view.View;

import com.veldato.zhengan.activity.RecommendSubscribeActivity;

public class SubscribeClickListener2 implements View.OnClickListener {

    private final RecommendAdapter.RecommendViewHolder holder;
    private final int position;

    public SubscribeClickListener2(RecommendAdapter.RecommendViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (null != RecommendAdapter.getListener(this.holder.recommendAdapter)) {
            RecommendAdapter.getListener(this.holder.recommendAdapter).onItemClick(view, this.position);
            Intent intent = new Intent(RecommendAdapter.getContext(this.holder.recommendAdapter),
                    RecommendSubscribeActivity.class);
            intent.putExtra("position", this.position);
            RecommendAdapter.getContext(this.holder.recommendAdapter).startActivity(intent);
        }
    }
}
