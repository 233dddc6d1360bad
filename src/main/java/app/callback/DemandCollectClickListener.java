/*
 * Toggles the collect state of one demand item in DemandChildActivity's list. Without a logged-in
 * user it sends the user to login. Otherwise it sends an uncollect or collect request with type
 * "2" and the item's video id, swaps the icon and flips the item's flag.
 */
package app.callback;

import com.veldato.zhengan.R;
import android.view.View;

import com.veldato.module.common.Model.Constant;
import com.veldato.zhengan.activity.DemandChildActivity;

import app.common.util.InteractionApi;

public class DemandCollectClickListener implements View.OnClickListener {
    public final DemandChildActivity.ChildAdapter adapter;
    public final int position;
    public final DemandChildActivity.ChildAdapter.ChildViewHolder holder;

    public DemandCollectClickListener(DemandChildActivity.ChildAdapter adapter, int position, DemandChildActivity.ChildAdapter.ChildViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (Constant.user == null) {
            ((DemandChildActivity) adapter.context).gotoLogin();
            return;
        }
        // The current flag picks the direction. The request, icon and flag all change together
        // without waiting for the server reply, so the shown state follows the local flag.
        if (adapter.demands.get(position).isWhetherCollect()) {
            InteractionApi.sendUncollect("2", adapter.demands.get(position).getVideoid());
            this.holder.collection.setImageResource(R.mipmap.collect_normal);
            adapter.demands.get(position).setWhetherCollect(false);
        } else {
            InteractionApi.sendCollect("2", adapter.demands.get(position).getVideoid());
            this.holder.collection.setImageResource(R.mipmap.collect_selected);
            adapter.demands.get(position).setWhetherCollect(true);
        }
    }
}
