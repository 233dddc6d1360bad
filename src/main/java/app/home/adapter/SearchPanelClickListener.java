/*
 * Forwards a click to the ThumbnailAdapter's listener by calling its onClickItem. Nothing happens
 * when that listener is null.
 */
package app.home.adapter;

import android.view.View;

public class SearchPanelClickListener implements View.OnClickListener {
    public final ThumbnailAdapter.ThumbnailViewHolder thumbnailViewHolder;
    public final ThumbnailAdapter thumbnailAdapter;

    public SearchPanelClickListener(ThumbnailAdapter.ThumbnailViewHolder thumbnailViewHolder, ThumbnailAdapter thumbnailAdapter) {
        this.thumbnailViewHolder = thumbnailViewHolder;
        this.thumbnailAdapter = thumbnailAdapter;
    }

    @Override
    public void onClick(View view) {
        // The listener is read fresh at click time, so one set after this object is created is
        // still used.
        if (ThumbnailAdapter.getListener(thumbnailAdapter) != null) {
            ThumbnailAdapter.getListener(thumbnailAdapter).onClickItem();
        }
    }
}
