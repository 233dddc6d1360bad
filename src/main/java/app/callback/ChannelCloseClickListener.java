package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.ChannelActivity;

import app.core.module.common.event.ChannelLoadedEvent;

import o.b.a.e_2;

public class ChannelCloseClickListener implements View.OnClickListener {
    public final ChannelActivity channelActivity;

    public ChannelCloseClickListener(ChannelActivity channelActivity) {
        this.channelActivity = channelActivity;
    }

    @Override
    public void onClick(View v) {
        // The event carries the current menuid with needReload false and is handed to e_2 before
        // the activity finishes.
        ChannelLoadedEvent event = new ChannelLoadedEvent();
        event.menuid = channelActivity.menuid;
        event.needReload = false;
        e_2.getDefault().fa(event);
        channelActivity.finish();
    }
}
