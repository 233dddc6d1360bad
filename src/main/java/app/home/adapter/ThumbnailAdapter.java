/*
 * Shows up to three thumbnails from an array of image URLs. Each URL is resized through
 * OssImageUrl and loaded by Glide as a bitmap. Every view holder installs a
 * SearchPanelClickListener built from the holder and this adapter. The OnThumbnailClickListener
 * passed to setListener is stored here and exposed by a static getter; it stays null until set.
 */
package app.home.adapter;

import com.veldato.zhengan.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import app.media.OssImageUrl;

/**
 * 缩略图适配器
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder> {

    private String[] images;
    private Context context;
    private OnThumbnailClickListener listener;

    public ThumbnailAdapter(String[] images, Context context) {
        this.images = images;
        this.context = context;
    }

    public static OnThumbnailClickListener getListener(ThumbnailAdapter adapter) {
        return adapter.listener;
    }

    public interface OnThumbnailClickListener {
        void onClickItem();
    }

    @Override
    public int getItemCount() {
        // Caps the count at three: 5 images give 3, 2 give 2, and null gives 0, so only the first
        // three array entries are ever bound.
        int size = images == null ? 0 : images.length;
        return size > 3 ? 3 : size;
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thunmbnail, parent, false);
        return new ThumbnailViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ThumbnailViewHolder holder, final int position) {
        // Each URL is resized with 234 and 146 before it is loaded.
        Glide.with(context)
                .load(OssImageUrl.buildResizeUrl(context, images[position], 234, 146))
                .asBitmap()
                .into(holder.thumbnail);

    }

    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
            // The listener is attached once per holder at creation, not on each bind.
            // ThumbnailAdapter.this is reachable because the holder is an inner class.
            itemView.setOnClickListener(new SearchPanelClickListener(this,ThumbnailAdapter.this));
        }
    }

    public void setListener(OnThumbnailClickListener listener) {
        this.listener = listener;
    }

}
