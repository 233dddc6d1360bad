/*
 * Shows a horizontal row of headline posts, where each item only loads its image URL into a single
 * ImageView through Glide. setList replaces the data and calls notifyDataSetChanged. The layout
 * chosen for each item depends on how many posts there are in total, not on the item's position.
 * Holders are bound through the BaseBindViewHolder.bind contract.
 */
package app.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.veldato.module.common.Model.HeadLinePostBean;
import com.veldato.zhengan.R;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import app.ui.handlers.BaseBindViewHolder;

import java.util.List;

public class HeadLineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public List<HeadLinePostBean> list;

    public Context context;
    public final LayoutInflater inflater;
    public final int TYPE_SINGLE = 1;
    public final int TYPE_DOUBLE = 2;
    public final int TYPE_MULTI = 3;

    public HeadLineAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Static accessor for the Context that the adapter holds.
     */
    public static Context getContext(HeadLineAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the adapter can be attached before setList is
        // called.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The whole list shares one type, chosen from its total size. One post gives TYPE_SINGLE,
        // two give TYPE_DOUBLE, and three or more give TYPE_MULTI. For example, with five posts
        // every position returns TYPE_MULTI and uses the multi layout.
        if (list.size() == 1)
            return TYPE_SINGLE;
        else if (list.size() == 2)
            return TYPE_DOUBLE;
        else
            return TYPE_MULTI;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder that onCreateViewHolder returns is a HeadLineViewHolder, so the cast to
        // BaseBindViewHolder holds.
        HeadLinePostBean headLinePostBean = list.get(position);
        ((BaseBindViewHolder) holder).bind(headLinePostBean, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_SINGLE) {
            return new HeadLineViewHolder(inflater.inflate(R.layout.headline_posed_layout, parent, false));
        } else if (viewType == TYPE_DOUBLE) {
            return new HeadLineViewHolder(inflater.inflate(R.layout.headline_posed_layout_double, parent, false));
        } else if (viewType == TYPE_MULTI) {
            return new HeadLineViewHolder(inflater.inflate(R.layout.headline_posed_layout_multi, parent, false));
        } else {
            // getItemViewType returns only 1, 2 or 3, so this fallback to the single layout is not
            // reached through it.
            return new HeadLineViewHolder(inflater.inflate(R.layout.headline_posed_layout, parent, false));
        }

    }


    private class HeadLineViewHolder extends BaseBindViewHolder<HeadLinePostBean> {
        public ImageView cover;

        public HeadLineViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_newsheadline);
        }

        @Override
        public void bind(HeadLinePostBean articleBean, final int position) {
            // Glide loads the post's URL into the cover view. If the load fails, it shows the sjh1
            // drawable instead.
            DrawableRequestBuilder builder = Glide.with(context).load(articleBean.getUrl());
            builder.error(R.drawable.sjh1);
            builder.into(cover);
        }
    }

    public void setList(List<HeadLinePostBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
