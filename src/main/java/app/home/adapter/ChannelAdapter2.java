/*
 * Turns a list of channels into rows that show an icon loaded with Glide and the channel name;
 * tapping a row opens that channel's detail screen. Each bound row gets its own
 * ChannelClickListener2, which holds this adapter and the row position. The listener reads the
 * context and the list back through the static accessors.
 */
package app.home.adapter;

import com.veldato.zhengan.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.veldato.module.common.Model.ChannelItem;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 频道列表适配器
 */
public class ChannelAdapter2 extends RecyclerView.Adapter<ChannelAdapter2.ChannelViewHolder> {
    private List<ChannelItem> channels;
    private Context context;

    public ChannelAdapter2(List<ChannelItem> channels, Context context) {
        this.channels = channels;
        this.context = context;
    }

    /**
     * Static accessors let ChannelClickListener2 reach the private context and list. The list is
     * returned raw, so callers must cast its items.
     */
    public static Context getContext(ChannelAdapter2 adapter) {
        return adapter.context;
    }

    public static List getChannels(ChannelAdapter2 adapter) {
        return adapter.channels;
    }

    public class ChannelViewHolder extends RecyclerView.ViewHolder{
        private AvatarImageView channel_pic;
        private TextView channelName;

        public ChannelViewHolder(View view) {
            super(view);
            channel_pic = (AvatarImageView) view.findViewById(R.id.iv_channel_icon);
            channelName = view.findViewById(R.id.tv_channel);
        }
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View inflate = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.item_custom_tab, viewGroup, false);
        return new ChannelViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder viewHolder, int position) {

        // The icon is decoded as a bitmap and shows ic_head_icon until it loads. The placeholder
        // is set on the request builder before into() starts the load.
        BitmapTypeRequest requestBuilder = Glide.with(context)
                .load(channels.get(position).getIcon_url())
                .asBitmap();
        requestBuilder.placeholder(R.mipmap.ic_head_icon);
        requestBuilder.into(viewHolder.channel_pic);
        viewHolder.channelName.setText(channels.get(position).getChannel_name());

        // The position is captured at bind time, so a tap uses whatever item sits at that index of
        // the list when it happens.
        viewHolder.itemView.setOnClickListener(new ChannelClickListener2(this, position));

    }

    @Override
    public int getItemCount() {
        return channels.size();
    }
}
