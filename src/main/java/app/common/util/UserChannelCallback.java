/*
 * Handles the channel reply for one menu. It merges the fixed, subscribed and, while Constant.user
 * is null, non-fixed channels from the reply's channel object. It then refills that menu's list in
 * one of three Constant maps and posts ChannelLoadedEvent. InteractionApi.loadUserChannels creates
 * one instance per menu, so several may complete in any order, each touching only its own menu's
 * entry.
 */
package app.common.util;

import app.common.event.ChannelLoadFailedEvent;
import app.common.event.ChannelLoadedEvent;

import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.HomeChannelNew;
import com.veldato.module.common.Model.MenuItemNew;
import com.veldato.module.common.Model.MenuTemplate;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 按菜单加载频道列表的回调
 */
public final class UserChannelCallback implements DisposeDataListener {
    /**
     * Parser supplied by the caller.
     */
    public final Gson gson;
    /**
     * Its id keys the stored list, and its template picks the map.
     */
    public final MenuItemNew menu;

    public UserChannelCallback(Gson gson, MenuItemNew menu) {
        this.gson = gson;
        this.menu = menu;
    }

    @Override public void onSuccess(String responseObj) {
        // A null or empty body posts nothing, whereas a failed request posts
        // ChannelLoadFailedEvent.
        if (responseObj != null && !"".equals(responseObj)) {
            HomeChannelNew channels = gson.fromJson(responseObj, HomeChannelNew.class);
            final List<ChannelItem> channelItems = new ArrayList<>();
            if (channels.getChannel().getUsing_FixedChannel() != null && channels.getChannel().getUsing_FixedChannel().size() > 0) {
                channelItems.addAll(channels.getChannel().getUsing_FixedChannel());
            }
            //已订阅的频道
            if (channels.getChannel().getSubscribeList() != null && channels.getChannel().getSubscribeList().size() > 0) {
                channelItems.addAll(channels.getChannel().getSubscribeList());
            }
            //未登录用户加入非固定频道
            if (Constant.user == null && channels.getChannel().getUsing_NotFixedChannel() != null && channels.getChannel().getUsing_NotFixedChannel().size() > 0) {
                channelItems.addAll(channels.getChannel().getUsing_NotFixedChannel());
            }
            // With no channels, ChannelLoadedEvent is still posted, but the stored list for this
            // menu stays unchanged.
            if (channelItems.size() == 0) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new ChannelLoadedEvent());
                return;
            }
            // The menu's template picks the map, and the list is keyed by menu id. Any template
            // other than Listlike or LongliLike lands in xiuwenChannels. The list MainActivity
            // stored there is refilled in place, since the news tab and ChannelActivity hold it.
            Map<String, List<ChannelItem>> channelsByMenu;
            if (MenuTemplate.Listlike.equals(menu.getMenu_templateid())) {
                channelsByMenu = Constant.listLikeChannels;
            } else if (MenuTemplate.LongliLike.equals(menu.getMenu_templateid())) {
                channelsByMenu = Constant.longliChannels;
            } else {
                channelsByMenu = Constant.xiuwenChannels;
            }
            // The chosen map must already hold a list under this menu id. Clearing and refilling
            // that same list, rather than replacing it, keeps its contents current for everything
            // that holds it.
            channelsByMenu.get(menu.getMenuid()).clear();
            channelsByMenu.get(menu.getMenuid()).addAll(channelItems);
            org.greenrobot.eventbus.EventBus.getDefault().post(new ChannelLoadedEvent());
        }
    }

    @Override public void onFailure(String reasonObj) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new ChannelLoadFailedEvent());
    }
}
