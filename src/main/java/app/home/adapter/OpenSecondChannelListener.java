/*
 * Opens the channel detail screen for the entry at index 2 of homeAdapter.otherChannels, passing
 * it under the "channel" extra. When that list is null or has fewer than three entries, the share
 * dialog is shown instead.
 */
package app.home.adapter;

import android.content.Intent;
import android.view.View;

import com.veldato.zhengan.activity.ChannelDetailActivity;

public class OpenSecondChannelListener implements View.OnClickListener {
    public final HomeAdapter3 homeAdapter;

    public OpenSecondChannelListener(HomeAdapter3 homeAdapter) { this.homeAdapter = homeAdapter; }

    @Override
    public void onClick(View v) {

        // At least 3 entries are required because index 2 is read; for example, a two-element list
        // falls through to the share dialog.
        if(homeAdapter.otherChannels!=null && homeAdapter.otherChannels.size()>=3) {

            Intent intent = new Intent(HomeAdapter3.getContext(homeAdapter), ChannelDetailActivity.class);
            intent.putExtra("channel", homeAdapter.otherChannels.get(2));
            HomeAdapter3.getContext(homeAdapter).startActivity(intent);

        }else{
            homeAdapter.showShareDialog();
        }

    }
}
