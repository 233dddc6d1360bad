/*
 * Watches an adapter's data and, on each full onChanged notification, has HomeBannerAdapter
 * rebuild its row types; range-based notifications are not overridden and trigger nothing here.
 */
package app.home.adapter;

import android.support.v7.widget.RecyclerView;

public class ArticleDataObserver extends RecyclerView.AdapterDataObserver {
    public final HomeBannerAdapter homeBannerAdapter;

    public ArticleDataObserver(HomeBannerAdapter homeBannerAdapter) {
        this.homeBannerAdapter = homeBannerAdapter;
    }

    @Override
    public void onChanged() {
        super.onChanged();

        HomeBannerAdapter.refreshItemTypes(homeBannerAdapter);
    }
}
