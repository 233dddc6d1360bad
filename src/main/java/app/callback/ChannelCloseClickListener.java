package app.callback;

import android.view.View;

import com.veldato.zhengan.activity.ChannelActivity;

import app.common.event.ChannelLoadedEvent;

import org.greenrobot.eventbus.EventBus;

public class ChannelCloseClickListener implements View.OnClickListener {
    public final ChannelActivity channelActivity;

    public ChannelCloseClickListener(ChannelActivity channelActivity) {
        this.channelActivity = channelActivity;
    }

    @Override
    public void onClick(View v) {
        // The event carries the current menuid with needReload false and is handed to EventBus before
        // the activity finishes.
        ChannelLoadedEvent event = new ChannelLoadedEvent();
        event.menuid = channelActivity.menuid;
        event.needReload = false;
        EventBus.getDefault().post(event);
        channelActivity.finish();
    }
}
