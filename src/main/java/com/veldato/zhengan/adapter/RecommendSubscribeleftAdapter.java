/*
 * Lists the subscription types and keeps one selected index. onBindViewHolder styles each row by
 * comparing its position with selectedPosition. A tap goes through setSelectedPosition, which
 * redraws every row, before the listener hears of it. The index is never checked against the list
 * size, so a value past the end just leaves no row marked.
 */
package com.veldato.zhengan.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldato.module.common.Model.MediaSubscripChannelModel;
import com.veldato.zhengan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐订阅页左侧的分类列表：选中的分类名称加粗显示，左边有红色竖条。
 * <p>
 * Tapping another type selects it and tells the listener its position; tapping the selected one
 * does nothing.
 */
public class RecommendSubscribeleftAdapter extends RecyclerView.Adapter<RecommendSubscribeleftAdapter.ChannelHolder> {

    public final Context context;
    public List<MediaSubscripChannelModel> list = new ArrayList<>();
    /**
     * Starting at 0 marks the first type before any tap.
     */
    public int selectedPosition = 0;
    public OnChannelSelectListener listener;

    public interface OnChannelSelectListener {
        void onChannelSelected(int position);
    }

    public RecommendSubscribeleftAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<MediaSubscripChannelModel> list) {
        this.list = list == null ? new ArrayList<MediaSubscripChannelModel>() : list;
        notifyDataSetChanged();
    }

    public void setListener(OnChannelSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the type without telling the listener.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Every row is redrawn because both the old and the new row change their look.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public ChannelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChannelHolder(LayoutInflater.from(context).inflate(R.layout.item_subscribe_left_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ChannelHolder holder, int position) {
        boolean selected = position == selectedPosition;
        holder.name.setText(list.get(position).getType_name());
        holder.name.setSelected(selected);
        // Bold is set in both directions because a reused holder may still be bold from a selected
        // row.
        holder.name.getPaint().setFakeBoldText(selected);
        // INVISIBLE keeps the bar's space, so the names do not shift when the selection moves.
        holder.rectangular.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clicked = holder.getAdapterPosition();
                // A second tap on the selected type returns early, so the listener is not told
                // again and the right side is not reloaded for nothing.
                if (clicked == RecyclerView.NO_POSITION || clicked == selectedPosition) {
                    return;
                }
                setSelectedPosition(clicked);
                if (listener != null) {
                    listener.onChannelSelected(clicked);
                }
            }
        });
    }

    public static class ChannelHolder extends RecyclerView.ViewHolder {
        public final View rectangular;
        public final TextView name;

        public ChannelHolder(View view) {
            super(view);
            rectangular = view.findViewById(R.id.rectangular);
            name = view.findViewById(R.id.channel_name);
        }
    }
}
