package com.veldato.zhengan.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.module.common.Model.MediaSubscripChannelModel;
import com.veldato.zhengan.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体聚合顶部的订阅分类（封面、名称、选中标记）。
 * <p>
 * The row layout follows the number of types, as the screen lays them out: one type fills the
 * row, two share it, more run in the carousel. A tap marks the type and tells the listener its
 * position. Item ids are the positions, for callers that turn stable ids on.
 */
public class SubscripChannelAdapter extends RecyclerView.Adapter<SubscripChannelAdapter.ChannelHolder> {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_CAROUSEL = 3;

    public final Context context;
    public List<MediaSubscripChannelModel> list = new ArrayList<>();
    public int selectedPosition = 0;
    public OnItemClickListener onItemClickListener;
    public OnItemSelectListener onItemSelectListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    public SubscripChannelAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<MediaSubscripChannelModel> list) {
        this.list = list == null ? new ArrayList<MediaSubscripChannelModel>() : list;
        if (selectedPosition >= this.list.size()) {
            selectedPosition = 0;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemClickListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return list.size() == 1 ? TYPE_ONE : list.size() == 2 ? TYPE_TWO : TYPE_CAROUSEL;
    }

    @NonNull
    @Override
    public ChannelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ONE ? R.layout.item_subscription_channel_one_picview
                : viewType == TYPE_TWO ? R.layout.item_subscription_channel_two_view : R.layout.item_subscription_channel_view;
        return new ChannelHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ChannelHolder holder, int position) {
        MediaSubscripChannelModel model = list.get(position);
        holder.name.setText(model.getType_name());
        if (TextUtils.isEmpty(model.getCover_url())) {
            holder.cover.setImageDrawable(null);
        } else {
            Glide.with(context).load(model.getCover_url()).into(holder.cover);
        }
        holder.selectHint.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clicked = holder.getAdapterPosition();
                if (clicked == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedPosition = clicked;
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, clicked);
                }
                if (onItemSelectListener != null) {
                    onItemSelectListener.onItemSelected(clicked);
                }
            }
        });
    }

    public static class ChannelHolder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView name;
        public final View selectHint;

        public ChannelHolder(View view) {
            super(view);
            cover = view.findViewById(R.id.cover);
            name = view.findViewById(R.id.channel_name);
            selectHint = view.findViewById(R.id.select_hint);
        }
    }
}
