/*
 * Toggles the like state of one demand item in DemandChildActivity. A logged-out user is sent to
 * login. Otherwise it sends a like or unlike request with type "2" and the video id, swaps the
 * icon, moves likeNumber by one, shows the new count and flips the item's flag.
 */
package app.callback;

import com.veldato.zhengan.R;
import android.view.View;

import com.veldato.module.common.Model.Constant;
import com.veldato.zhengan.activity.DemandChildActivity;

import app.common.util.InteractionApi;

public class DemandLikeClickListener implements View.OnClickListener {
    public final DemandChildActivity.ChildAdapter adapter;
    public final int position;
    public final DemandChildActivity.ChildAdapter.ChildViewHolder holder;

    public DemandLikeClickListener(DemandChildActivity.ChildAdapter adapter, int position, DemandChildActivity.ChildAdapter.ChildViewHolder holder) {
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
        // The current flag picks the direction, and the icon and count change at once without
        // waiting for the server.
        if (adapter.demands.get(position).isWhetherLike()) {
            InteractionApi.sendUnlike("2", adapter.demands.get(position).getVideoid());
            this.holder.likeIcon.setImageResource(R.mipmap.dianzan);
            // likeNumber is moved by one on each toggle, so it tracks the shown count: with 10,
            // liking shows 11 and unliking shows 10.
            adapter.demands.get(position).likeNumber--;
            // The count is turned into text by string concatenation, because setText with a bare
            // int would be taken as a resource id.
            this.holder.dianzan.setText("" + adapter.demands.get(position).getLikeNumber());
            adapter.demands.get(position).setWhetherLike(false);
        } else {
            InteractionApi.sendLike("2", adapter.demands.get(position).getVideoid());
            this.holder.likeIcon.setImageResource(R.mipmap.dianzan_selected);
            adapter.demands.get(position).likeNumber++;
            this.holder.dianzan.setText("" + adapter.demands.get(position).getLikeNumber());
            adapter.demands.get(position).setWhetherLike(true);
        }
    }
}
