/*
 * Binds channel items into the cells of grid pages. Each cell gets the channel name as text and an
 * icon loaded from its URL with Glide. The column count and the list are handed to
 * GridPagerAdapter, which calls bindItem for each cell.
 */
package app.home.adapter;

import com.veldato.zhengan.R;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.veldato.module.common.Model.ChannelItem;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import app.common.adapter.GridPagerAdapter;

import java.util.List;

public class ChannelGridAdapter extends GridPagerAdapter<ChannelItem> {

    public Context context;
    public List<ChannelItem> channels;

    /**
     * columns and list go straight to GridPagerAdapter. In this class the context is used only by
     * the Glide request in bindItem.
     */
    public ChannelGridAdapter(Context context, int columns, List<ChannelItem> list) {
        super(columns, list);
        this.context = context;
        channels = list;
    }

    @Override
    public void bindItem(View view_holder, int position, ChannelItem channel) {
        // The views are looked up on each bind. Name and icon come from the bound channel, with a
        // resource passed to placeholder before into.
        AvatarImageView channelIcon = (AvatarImageView) view_holder.findViewById(R.id.channel_icon);
        TextView channelName = (TextView) view_holder.findViewById(R.id.channel_name);
        channelName.setText(channel.getChannel_name());
        DrawableRequestBuilder request = Glide.with(context).load(channel.getIcon_url());
        request.placeholder(R.mipmap.ic_app_logo);
        request.into(channelIcon);
    }

}
