/*
 * Forwards a click on a channel title to the owning ChannelSimpleAdapter's listener, using the
 * position captured at bind time. That adapter creates this listener only while its listener is
 * non-null.
 */
package app.home.adapter;

import android.view.View;

public class ItemPositionClickListener implements View.OnClickListener {
    public final ChannelSimpleAdapter adapter;
    public final int position;

    public ItemPositionClickListener(ChannelSimpleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClickListener.onItemClick(v, position);
    }
}
