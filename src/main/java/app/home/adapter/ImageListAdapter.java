/*
 * Shows a list of image URLs as fixed-size thumbnails with rounded corners. The constructor
 * converts the dp size to pixels once through DensityUtils. Each bind applies that size as
 * ConstraintLayout params and loads the URL with Glide through RoundedCornersTransformation.
 * Tapping a thumbnail opens ImagePreview over the whole list, starting at the tapped index.
 */
package app.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cc.shinichi.library.ImagePreview;
import com.veldato.zhengan.R;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import app.media.DensityUtils;
import app.ui.handlers.RoundedCornersTransformation;

import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {

    private List<String> mList;
    private Context mContext;
    private int heightPx;
    private int widthPx;

    /**
     * width and height are in dp; the pixel values are kept so binding does no conversion.
     */
    public ImageListAdapter(Context mContext, List<String> mList, int width, int height) {
        this.mList = mList;
        this.mContext = mContext;
        this.widthPx = DensityUtils.dip2px(mContext, width);
        this.heightPx = DensityUtils.dip2px(mContext, height);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageListAdapter.ImageViewHolder holder,final int position) {
        String s = mList.get(position);
        // New params are built on every bind, so every thumbnail gets exactly the constructor's
        // size whatever the inflated layout specified.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(widthPx, heightPx);
        holder.imageView.setLayoutParams(layoutParams);
        DrawableRequestBuilder request = Glide.with(mContext).load(s);
        request.transform(new RoundedCornersTransformation(mContext));
        request.into(holder.imageView);
        // The lambda captures this bind's position; tapping the third thumbnail starts the preview
        // at index 2 of the same list.
        holder.itemView.setOnClickListener(v -> {
            ImagePreview previewer = ImagePreview.getInstance();
            previewer.setContext(mContext);
            previewer.setIndex(position);
            previewer.setImageList(mList);
            previewer.start();
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero thumbnails.
        return mList == null ? 0 : mList.size();
    }

    @NonNull
    @Override
    public ImageListAdapter.ImageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.content_topic_picture_layout, viewGroup, false);
        return new ImageViewHolder(view);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.content_topic_picture_layout_image);
        }
    }
}
