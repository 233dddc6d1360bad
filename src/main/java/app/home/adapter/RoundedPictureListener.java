/*
 * Shows the holder's count label when RoundedPictureView reports that its image is shown, and
 * hides it otherwise; the path argument does not affect the result.
 */
package app.home.adapter;

import android.view.View;

import com.veldato.zhengan.widget.RoundedPictureView;

public class RoundedPictureListener implements RoundedPictureView.OnImageLoadListener {

    private final RecommendAdapter.RecommendViewHolder holder;

    public RoundedPictureListener(RecommendAdapter.RecommendViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onImageLoaded(String path, boolean shown) {
        if (shown) {
            this.holder.countText.setVisibility(View.VISIBLE);
        } else {
            this.holder.countText.setVisibility(View.GONE);
        }
    }
}
