/*
 * Paged data callback for HomeModuleChannelFragment. Every response goes to applyHomeData, and
 * page one is also cached under the tag given at construction. On failure the cached page one is
 * applied instead, or the offline view is shown when nothing is cached.
 */
package app.callback2;

import android.text.TextUtils;

import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.fragment.HomeModuleChannelFragment;

import app.common.util.SharedPrefs;

public class HomeModuleChannelListener implements DisposeDataListener {
    public final String sharePrefsTag;
    public final HomeModuleChannelFragment fragment;

    /**
     * str is the SharedPrefs key, so listeners built with different tags keep separate caches.
     */
    public HomeModuleChannelListener(HomeModuleChannelFragment fim, String str) {
        this.fragment = fim;
        this.sharePrefsTag = str;
    }

    @Override
    public void onSuccess(String responseObj) {
        // Only the first page is cached for offline use
        if (HomeModuleChannelFragment.getPageNum(this.fragment) == 1) {
            SharedPrefs.putString(HomeModuleChannelFragment.activityOf(this.fragment), this.sharePrefsTag, responseObj);
        }
        HomeModuleChannelFragment.applyHomeData(this.fragment, responseObj);
    }

    @Override
    public void onFailure(String reasonObj) {
        // A failure on any page, including later ones, falls back to the cached first page.
        String updataContent = SharedPrefs.getString(HomeModuleChannelFragment.activityOfHost(this.fragment), this.sharePrefsTag, null);
        if (TextUtils.isEmpty(updataContent)) {
            this.fragment.showOffLine();
            return;
        }
        HomeModuleChannelFragment.applyHomeData(this.fragment, updataContent);
    }
}
