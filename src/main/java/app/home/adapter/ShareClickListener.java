/*
 * Click handler for one share row. At click time it fetches the adapter's current listener, not
 * one saved at bind time, and passes it the ShareModel captured when the row was bound.
 */
package app.home.adapter;

import android.view.View;

import com.veldato.module.common.Model.ShareModel;

public class ShareClickListener implements View.OnClickListener {
    public final ShareAdapter shareAdapter;
    public final ShareModel shareModel;

    public ShareClickListener(ShareAdapter shareAdapter, ShareModel shareModel) {
        this.shareAdapter = shareAdapter;
        this.shareModel = shareModel;
    }

    @Override
    public void onClick(View view) {

        ShareAdapter.OnShareSelectedListener listener = ShareAdapter.getListener(shareAdapter);

        listener.onShareSelected(shareModel);
    }
}
