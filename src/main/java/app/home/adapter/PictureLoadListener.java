/*
 * Hides the number label of a double-channel recommendation item when its picture fails to load; a
 * successful load leaves the label alone.
 */
package app.home.adapter;

import android.view.View;

import com.veldato.zhengan.widget.RoundedPictureView;

/**
 * 设置图片加载失败的回调
 */
public class PictureLoadListener implements RoundedPictureView.OnImageLoadListener {

    public final RecommendAdapter.DoubleChannelViewHolder holder;

    public PictureLoadListener(RecommendAdapter.DoubleChannelViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onImageLoaded(String imageUrl, boolean result) {
        if (!result) {
            // INVISIBLE keeps the label's space in the layout, unlike GONE.
            holder.number.setVisibility(View.INVISIBLE);
        }
    }
}
