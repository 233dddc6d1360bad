/*
 * Lists channel names as plain titles. Title taps are forwarded, with their bound position, to an
 * optional item click listener through ItemPositionClickListener. The list is held by reference,
 * and setData replaces it without notifying the adapter.
 */
package app.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldato.module.common.Model.ChannelItem;
import com.veldato.zhengan.R;

import app.location.ItemClickListener;

import java.util.List;

import lombok.Setter;

public class ChannelSimpleAdapter extends RecyclerView.Adapter<TitleHolder> {

    public List<ChannelItem> mData;
    public Context context;
    public LayoutInflater mInflater;

    @Setter
    public ItemClickListener onItemClickListener;

    public ChannelSimpleAdapter(Context context, List<ChannelItem> mData) {

        mInflater = LayoutInflater.from(context);

        this.context = context;

        this.mData = mData;

    }

    @NonNull
    @Override
    public TitleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = mInflater.inflate(R.layout.item_channel_simple, parent, false);

        TitleHolder holder = new TitleHolder(itemView);

        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull final TitleHolder holder, final int position) {

        holder.titleText.setText(mData.get(position).getChannel_name());

        // A click handler is attached only if a listener is already set at bind time. Rows bound
        // before a listener is set keep whatever click handler their view already had.
        if (onItemClickListener != null)

            holder.titleText.setOnClickListener(new ItemPositionClickListener(this, position)
            );

    }

    @Override
    public int getItemCount() {

        // There is no null check here, so mData must be non-null whenever the RecyclerView asks
        // for the count.
        return mData.size();

    }

    public void setData(List<ChannelItem> mData) {

        this.mData = mData;

    }
}
