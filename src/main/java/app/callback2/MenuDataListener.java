/*
 * Handles the network result of a menu's channel request for HomeListLikeFragment. A success
 * routes the body by the load type fixed at construction: NORMAL and EXIT both go to the cached
 * channel loader with their own type, LOGIN applies user channels, and any other type is ignored.
 * A failure falls back to channels stored locally under the menu id, or shows the offline state.
 */
package app.callback2;

import android.text.TextUtils;

import com.veldato.module.common.Model.MenuItemNew;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.fragment.HomeListLikeFragment;

import app.common.util.SharedPrefs;

public class MenuDataListener implements DisposeDataListener {
    public final HomeListLikeFragment.LoadType loadType;
    public final HomeListLikeFragment fragment;
    public final MenuItemNew menu;

    public MenuDataListener(HomeListLikeFragment fragment, HomeListLikeFragment.LoadType loadType, MenuItemNew menu) {
        this.fragment =  fragment;
        this.loadType = loadType;
        this.menu = menu;
    }

    @Override
    public void onFailure(String reasonObj) {

        // A non-empty string saved under this menu's id means a local copy exists; a missing key
        // returns the null default, which counts as empty and leads to the offline view.
        String holdText = SharedPrefs.getString(HomeListLikeFragment.holdingActivityOf(fragment), menu.getMenuid(), null);
        if (!TextUtils.isEmpty(holdText)) {
            fragment.loadLocalChannels();
        } else {
            fragment.showOffLine();
        }
    }

    @Override
    public void onSuccess(String responseObj) {
        switch (loadType) {
            case NORMAL:
                HomeListLikeFragment.accessLoadChannelsWithCache(fragment, responseObj, HomeListLikeFragment.LoadType.NORMAL);
                break;
            case EXIT:
                HomeListLikeFragment.accessLoadChannelsWithCache(fragment, responseObj, HomeListLikeFragment.LoadType.EXIT);
                break;
            case LOGIN:
                HomeListLikeFragment.accessApplyUserChannels(fragment, responseObj);
                break;
            default:
                break;
        }
    }

}
