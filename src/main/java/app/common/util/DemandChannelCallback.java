/*
 * Parses the demand channel list into a HomeChannel and merges its channels in order: fixed, then
 * subscribed, then non-fixed, the last only while Constant.user is null. A non-empty result
 * replaces Constant.demandChannel and Constant.demandChildItems before a DemandChannelLoadedEvent
 * is posted.
 */
package app.common.util;

import app.common.event.DemandChannelLoadedEvent;

import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.HomeChannel;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载 demand 频道列表的回调
 */
public final class DemandChannelCallback implements DisposeDataListener {
    @Override public void onSuccess(String responseObj) {
        Gson gson = new Gson();
        // A null or empty body posts no event at all, and neither does a failed request.
        if (responseObj != null && !"".equals(responseObj)) {
            HomeChannel channels = gson.fromJson(responseObj, HomeChannel.class);
            final List<ChannelItem> channelItems = new ArrayList<>();
            if (channels.getUsing_FixedChannel() != null && channels.getUsing_FixedChannel().size() > 0) {
                channelItems.addAll(channels.getUsing_FixedChannel());
            }
            //已订阅的频道
            if (channels.getSubscribeList() != null && channels.getSubscribeList().size() > 0) {
                channelItems.addAll(channels.getSubscribeList());
            }
            //未登录用户加入非固定频道
            if (Constant.user == null && channels.getUsing_NotFixedChannel() != null && channels.getUsing_NotFixedChannel().size() > 0) {
                channelItems.addAll(channels.getUsing_NotFixedChannel());
            }
            // With no channels the event is still posted, but the lists stored earlier in Constant
            // are kept.
            if (channelItems.size() == 0) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new DemandChannelLoadedEvent());
                return;
            }
            Constant.demandChannel = channelItems;
            //默认添加第一个数据的子频道列表
            Constant.demandChildItems = Constant.demandChannel.get(0).getChildren();
            org.greenrobot.eventbus.EventBus.getDefault().post(new DemandChannelLoadedEvent());
        }
    }

    @Override public void onFailure(String reasonObj) {

    }
}
