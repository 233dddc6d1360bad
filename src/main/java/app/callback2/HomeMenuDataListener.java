/*
 * Handles the home channel-menu request. A successful body is cached under Constant.MenuCombine
 * and handed to the fragment. On failure, the cached body is handed over instead, if one exists.
 */
package app.callback2;

import android.text.TextUtils;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.fragment.HomeCombineFragment;

import app.common.util.SharedPrefs;

public class HomeMenuDataListener implements DisposeDataListener {
    public final HomeCombineFragment fragment;

    public HomeMenuDataListener(HomeCombineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String str) {
        String localServiceData = SharedPrefs.getString(HomeCombineFragment.activityOfHome(fragment), Constant.MenuCombine, null);
        if (!TextUtils.isEmpty(localServiceData)) {
            fragment.onChannelListLoaded(localServiceData);
        } else {
            // With no cached menu, the pull-to-refresh indicator is stopped here, because
            // onChannelListLoaded is not called on this path.
            fragment.refreshLayout.finishRefresh();
            fragment.showOffLine();
        }
    }

    @Override
    public void onSuccess(String str) {
        SharedPrefs.putString(HomeCombineFragment.activityOfCombine(fragment), Constant.MenuCombine, str);
        fragment.onChannelListLoaded(str);
    }
}
