/*
 * Keeps a single-layout recommendation row's count label in step with its cover image. The label
 * is shown when the image loads, and made invisible (still taking its space) when it fails.
 */
package app.home.adapter;

import android.view.View;

import com.veldato.zhengan.widget.RoundedPictureView;

public class CoverLoadListener implements RoundedPictureView.OnImageLoadListener{
    public final RecommendAdapter.SingleChannelViewHolder holder;

    public CoverLoadListener(RecommendAdapter.SingleChannelViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onImageLoaded(String str, boolean loaded) {
        if (loaded) {
            holder.number.setVisibility(View.VISIBLE);
        }
        else {
            holder.number.setVisibility(View.INVISIBLE);
        }
    }
}
