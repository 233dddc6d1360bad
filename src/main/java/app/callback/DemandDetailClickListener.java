/*
 * Opens DemandDetailActivity for the tapped demand item, passing the item as a Serializable extra
 * under "demand_data". A user who is not logged in is sent to login instead.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.veldato.module.common.Model.Constant;
import com.veldato.zhengan.activity.DemandChildActivity;
import com.veldato.zhengan.activity.DemandDetailActivity;

import java.io.Serializable;

public class DemandDetailClickListener implements View.OnClickListener {
    public final DemandChildActivity.ChildAdapter adapter;
    public final int position;

    public DemandDetailClickListener(DemandChildActivity.ChildAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (Constant.user == null) {
            ((DemandChildActivity) adapter.context).gotoLogin();
        } else {
            Intent intent = new Intent(adapter.context, DemandDetailActivity.class);
            // The cast throws ClassCastException unless the item's class implements Serializable.
            intent.putExtra("demand_data", (Serializable) adapter.demands.get(position));
            adapter.context.startActivity(intent);
        }
    }
}
