/*
 * Shows one media channel's cover image in the channel item layout. The caller sets the public
 * channel field, initView inflates the layout and finds the views, and initData then loads the
 * channel's cover URL into the avatar view with Glide. With no channel set, the image keeps its
 * layout default.
 */
package com.veldato.zhengan.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.module.common.Model.MediaSubscripChannelModel;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.zhengan.R;

import com.bumptech.glide.Glide;

public class MediaChannelFragment extends BaseFragment {


    public TextView number;
    public ImageView coverView;
    public MediaSubscripChannelModel channel;

    @Override
    public void initData() {
        // With a null channel no image request is made.
        if(channel!=null){
            Glide.with(mContext).load(channel.getCover_url()).into(coverView);
        }
    }

    @Override
    public View initView() {
        View root= LayoutInflater.from(mContext).inflate(R.layout.rc_item_media_channel,null);
        coverView=root.findViewById(R.id.iv_avatar);
        number=root.findViewById(R.id.tv_unread);
        return root;
    }
}
