/*
 * Fills a politics fragment's channel list from the response and then loads the content of the
 * first channel. On failure, the offline view is shown only when the fragment reports no network
 * connection.
 */
package app.callback2;

import android.text.TextUtils;

import com.veldato.module.common.Model.PoliticsChannelModel;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.fragment.PoliticsFragment;
import com.google.gson.Gson;

import java.util.List;

public class PoliticsDataListener implements DisposeDataListener {
    public final PoliticsFragment fragment;

    public PoliticsDataListener(PoliticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String str) {
        if (!PoliticsFragment.isNetConnected(fragment)) {
            fragment.showOffLine();
        }
    }

    @Override
    public void onSuccess(String str) {
        Gson gson = new Gson();
        // An empty body shows the empty state. A non-empty body that parses to a null or empty
        // list returns without changing the screen.
        if (!TextUtils.isEmpty(str)) {
            List<PoliticsChannelModel> list = gson.fromJson(str, new PoliticsChannelListToken(this).getType());
            if (list != null && list.size() > 0) {
                PoliticsFragment.getChannelList(fragment).clear();
                PoliticsFragment.getChannelList(fragment).addAll(list);
                // The first channel is both selected in the adapter and loaded, so the highlighted
                // channel and the displayed content match.
                PoliticsFragment.getChannelAdapter(fragment).setSelectedPosition(0);
                PoliticsFragment.getChannelAdapter(fragment).notifyDataSetChanged();
                PoliticsFragment.loadContent(fragment, (PoliticsChannelModel) PoliticsFragment.getChannelList(fragment).get(0));
            }
            return;
        }
        fragment.showEmpty();
    }
}
