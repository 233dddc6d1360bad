/*
 * Opens ChannelDetailActivity for the first entry of the adapter's otherChannels, passed as the
 * "channel" extra; when that list is null or empty it shows the adapter's share dialog instead.
 */
package app.home.adapter;

import android.content.Intent;
import android.view.View;

import com.veldato.zhengan.activity.ChannelDetailActivity;

public class ChannelDetailClickListener implements View.OnClickListener {
    private final HomeAdapter3 adapter;

    public ChannelDetailClickListener(HomeAdapter3 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Checked first so that get(0) below is never reached on a null or empty list.
        if (adapter.otherChannels == null || adapter.otherChannels.size() < 1) {
            adapter.showShareDialog();
            return;
        }
        Intent intent = new Intent(adapter.getContext(), ChannelDetailActivity.class);
        intent.putExtra("channel", adapter.otherChannels.get(0));
        adapter.getContext().startActivity(intent);
    }
}
