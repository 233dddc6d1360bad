/*
 * Moves the highlighted tab of MediaSubscripChannelAdapter to the tapped row: it clears the old
 * row's selected flag, sets the new one, redraws both rows, stores the new index in the adapter's
 * shared selectedPosition and notifies the channel listener.
 */
package app.home.adapter;

import android.view.View;

import com.veldato.module.common.Model.MediaSubscripChannelModel;

public class ChannelTabClickListener implements View.OnClickListener {
    private final MediaSubscripChannelAdapter adapter;
    private final int position;
    private final MediaSubscripChannelModel model;

    public ChannelTabClickListener(MediaSubscripChannelAdapter adapter, int position, MediaSubscripChannelModel model) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Tapping the tab that is already highlighted only re-marks and redraws it; the listener
        // is not called again.
        if (adapter.selectedPosition != position) {
            adapter.getList().get(adapter.selectedPosition).setSelected(false);
            adapter.getList().get(position).setSelected(true);
            // The old index is notified before selectedPosition is overwritten, so both the old
            // and new rows get rebound.
            adapter.notifyItemChanged(adapter.selectedPosition);
            adapter.notifyItemChanged(position);
            adapter.selectedPosition = position;
            if (adapter.getListener() != null) {
                adapter.getListener().onChannelSelected(position, model);
            }
        } else {
            adapter.getList().get(position).setSelected(true);
            adapter.notifyItemChanged(position);
        }
    }
}
