/*
 * Opens DemandDetailActivity for the tapped demand item without any login check. It passes the
 * item under "demand_data" and the flag "iscoment" set to false.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.veldato.zhengan.activity.DemandChildActivity;
import com.veldato.zhengan.activity.DemandDetailActivity;

import java.io.Serializable;

public class DemandItemClickListener implements View.OnClickListener {
    public final DemandChildActivity.ChildAdapter adapter;
    public final int position;

    public DemandItemClickListener(DemandChildActivity.ChildAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, DemandDetailActivity.class);
        intent.putExtra("demand_data", (Serializable) adapter.demands.get(position));
        // Intent extras are looked up by exact key, so the receiver must read "iscoment" spelled
        // as here.
        intent.putExtra("iscoment", false);
        adapter.context.startActivity(intent);
    }
}
