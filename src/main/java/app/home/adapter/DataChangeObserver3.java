/*
 * After each full data change of the mixed adapter, refreshes the channel report and the ads
 * through the adapter's static helpers, each only when its own flag says so.
 */
package app.home.adapter;

import android.support.v7.widget.RecyclerView;

public class DataChangeObserver3 extends RecyclerView.AdapterDataObserver {

    private final MixedArticleAdapter mixedArticleAdapter;

    public DataChangeObserver3(MixedArticleAdapter mixedArticleAdapter) {
        super();
        this.mixedArticleAdapter = mixedArticleAdapter;
    }

    @Override
    public void onChanged() {
        if (MixedArticleAdapter.isChannelReported(this.mixedArticleAdapter)) {
            MixedArticleAdapter.refreshChannel(this.mixedArticleAdapter);
        }

        if (MixedArticleAdapter.isAdEnabled(this.mixedArticleAdapter)) {
            MixedArticleAdapter.refreshAds(this.mixedArticleAdapter);
        }

    }
}
