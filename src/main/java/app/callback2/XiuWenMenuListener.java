/*
 * Handles the menu request for XiuWenNew2Fragment. On failure it loads the local channels when
 * something is cached under the menu's id, and otherwise shows the offline view. On success it
 * routes the response by load type.
 */
package app.callback2;

import android.text.TextUtils;

import com.veldato.module.common.Model.MenuItemNew;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.fragment.XiuWenNew2Fragment;

import app.common.util.SharedPrefs;

public class XiuWenMenuListener implements DisposeDataListener {
    public final XiuWenNew2Fragment fragment;
    public final XiuWenNew2Fragment.LoadType mode;
    public final MenuItemNew menu;

    public XiuWenMenuListener(XiuWenNew2Fragment fragment, XiuWenNew2Fragment.LoadType mode, MenuItemNew menu) {
        this.fragment=fragment;
        this.mode=mode;
        this.menu=menu;
    }

    @Override
    public void onFailure(String reasonObj) {
        String catchOnce = SharedPrefs.getString(XiuWenNew2Fragment.activityOf(fragment), menu.getMenuid(), null);
        if (!TextUtils.isEmpty(catchOnce)) {
            fragment.loadLocalChannels();
        } else {
            fragment.showOffLine();
        }
    }

    @Override
    public void onSuccess(String responseObj) {
        // NORMAL and EXIT go through loadChannelsOf with the mode passed on, LOGIN applies the
        // channel JSON directly, and any other value does nothing.
        switch (mode) {
            case NORMAL:
            case EXIT:
                XiuWenNew2Fragment.loadChannelsOf(fragment,responseObj, mode);
                break;
            case LOGIN:
                XiuWenNew2Fragment.applyChannelJsonOf(fragment,responseObj);
                break;
        }
    }
}
