/*
 * Shows channel groups, each as a title above its own three-column grid of channels. Every bind
 * creates a new ChannelSimpleAdapter for the group, together with a ChannelRemoveListener that
 * knows the group position and that inner adapter. The flag field is the edit mode: the listener
 * reads it to decide whether a tap removes a channel, and setEditMode redraws every group.
 */
package app.home.adapter;

import com.veldato.zhengan.R;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldato.module.common.Model.ChannelModel;

import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelGroupHolder> {
    public Context context;
    public List<ChannelModel> channels;
    /**
     * Edit mode; it starts off, and ChannelRemoveListener reads it through isEditMode.
     */
    public boolean flag = false;

    public ChannelAdapter(Context context, List<ChannelModel> list) {
        this.context = context;
        this.channels = list;
    }

    public static boolean isEditMode(ChannelAdapter channelAdapter) {
        return channelAdapter.flag;
    }

    /**
     * Rebinding every row is enough here because each bind rebuilds the inner grid from scratch.
     */
    public void setEditMode(Boolean b) {
        flag = b;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if(channels==null){
            return 0;
        }
        return channels.size();
    }

    @Override
    public void onBindViewHolder(ChannelGroupHolder holder,int position) {
        holder.titleView.setText(channels.get(position).getChannel_type_name());
        // A new layout manager and inner adapter are made on every bind, so a recycled row never
        // keeps the previous group's channels.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,3);
        holder.channelRecycler.setLayoutManager(gridLayoutManager);
        ChannelSimpleAdapter simpleAdapter = new ChannelSimpleAdapter(context,channels.get(position).getChannel_list());
        // Passes the outer position and the inner adapter so that a removal can change this
        // group's list and refresh only this grid.
        simpleAdapter.setOnItemClickListener(new ChannelRemoveListener(ChannelAdapter.this,position,simpleAdapter));
        holder.channelRecycler.setAdapter(simpleAdapter);
    }

    @Override
    public ChannelGroupHolder onCreateViewHolder(ViewGroup viewGroup,int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.channel_bottom_item,viewGroup,false);
        return new ChannelGroupHolder(v);
    }

    class ChannelGroupHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RecyclerView channelRecycler;

        public ChannelGroupHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.channel_type_name);
            channelRecycler = itemView.findViewById(R.id.channel_group_list);
        }
    }

}
