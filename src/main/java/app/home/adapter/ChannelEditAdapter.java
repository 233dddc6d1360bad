/*
 * Shows channel titles in a RecyclerView with two display modes switched by flag. In normal mode
 * every item looks the same and taps are ignored. In edit mode, fixed channels get the selector
 * background and white text, and the others show their icon. setFlag changes the mode and rebinds
 * all rows, while setData only swaps the list reference, so callers must notify the adapter
 * themselves after calling it.
 */
package app.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldato.module.common.Model.ChannelItem;
import com.veldato.zhengan.R;

import app.location.ItemClickListener;

import java.util.List;

import lombok.Setter;

public class ChannelEditAdapter extends RecyclerView.Adapter<TitleViewHolder> {

    public List<ChannelItem> mData;
    public Context context;
    public LayoutInflater mInflater;

    @Setter
    public ItemClickListener onItemClickListener;

    /**
     * This is a boxed Boolean that starts as false; the checks below unbox it, so it must never be
     * set to null.
     */
    public Boolean flag = false;

    public ChannelEditAdapter(List<ChannelItem> mData, Context context) {
        this.mData = mData;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }


    /**
     * Every row is rebound because the mode changes how all items look at once.
     */
    public void setFlag(Boolean flag) {
        this.flag = flag;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, so the adapter can be created before its data arrives.
        return mData != null ? mData.size() : 0;

    }

    public void setData(List<ChannelItem> mData) {

        this.mData = mData;

    }

    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View itemview = mInflater.inflate(R.layout.item_channel_title, viewGroup, false);

        return new TitleViewHolder(itemview);

    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, final int position) {

        final ChannelItem item = mData.get(position);

        holder.titleText.setText(item.getChannel_name());

        // In normal mode the icon is hidden with INVISIBLE rather than GONE, so it keeps its space
        // and the title does not shift between modes.
        if (!flag) {

            holder.icon.setVisibility(View.INVISIBLE);

            holder.titleText.setBackground(ContextCompat.getDrawable(context, R.drawable.item_my_cha_bg));

            holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.op70_gray));

        } else {

            // In edit mode only non-fixed channels show the icon; fixed ones stay iconless with a
            // distinct background and text colour.
            if (item.isFixed()) {

                holder.icon.setVisibility(View.INVISIBLE);

                holder.titleText.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_title_item_bg));

                holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.white));

            } else {

                holder.icon.setVisibility(View.VISIBLE);

                holder.titleText.setBackground(ContextCompat.getDrawable(context, R.drawable.item_my_cha_bg));

                holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.op70_gray));

            }

        }


        // The flag is read when the click happens, not when the row was bound, so clicks are
        // dropped as soon as edit mode is off. The position is the one captured at bind time.
        holder.itemView.setOnClickListener((v) -> {

            if (onItemClickListener != null && flag) {

                onItemClickListener.onItemClick(v, position);

            }
        });


    }

}
