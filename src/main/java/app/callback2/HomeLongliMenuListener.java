/*
 * Handles the menu request for HomeLongliFragment. On failure it reloads channels cached under the
 * menu's id, or shows the offline view when that cache is null or empty. On success it routes the
 * response by load mode.
 */
package app.callback2;

import android.text.TextUtils;

import com.veldato.module.common.Model.MenuItemNew;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.fragment.HomeLongliFragment;

import app.common.util.SharedPrefs;

public class HomeLongliMenuListener implements DisposeDataListener {
    public final HomeLongliFragment fragment;
    public final HomeLongliFragment.LoadMode mode;
    public final MenuItemNew menu;

    public HomeLongliMenuListener(HomeLongliFragment fragment, HomeLongliFragment.LoadMode mode, MenuItemNew menu) {
        this.fragment=fragment;
        this.mode=mode;
        this.menu=menu;
    }

    @Override
    public void onFailure(String reasonObj) {
        String catchOnce = SharedPrefs.getString(HomeLongliFragment.accessHoldingActivity(fragment), menu.getMenuid(), null);
        if (!TextUtils.isEmpty(catchOnce)) {
            fragment.loadCachedChannels();
        } else {
            fragment.showOffLine();

        }
    }

    @Override
    public void onSuccess(String responseObj) {
        // NORMAL and EXIT share one loading path and pass the mode on; LOGIN applies the JSON
        // directly; any other mode does nothing.
        switch (mode) {
            case NORMAL:
            case EXIT:
                HomeLongliFragment.accessLoadChannels(fragment,responseObj, mode);
                break;
            case LOGIN:
                HomeLongliFragment.accessApplyChannelJson(fragment,responseObj);
                break;
        }
    }
}
