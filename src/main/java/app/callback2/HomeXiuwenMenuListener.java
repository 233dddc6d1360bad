/*
 * Menu request callback for HomeXiuwenFragment. Each successful response is stored under
 * Constant.MenuxiuwenLike and then bound as channels; on failure the stored copy is bound, or the
 * offline view is shown when nothing is stored.
 */
package app.callback2;

import android.text.TextUtils;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.fragment.HomeXiuwenFragment;

import app.common.util.SharedPrefs;

public class HomeXiuwenMenuListener implements DisposeDataListener {
    public final HomeXiuwenFragment fragment;

    public HomeXiuwenMenuListener(HomeXiuwenFragment fim) {
        this.fragment = fim;
    }

    @Override
    public void onSuccess(String responseObj) {
        // The response is saved before binding, so a later failure can rebind this same data.
        SharedPrefs.putString(HomeXiuwenFragment.holdingActivityOf(this.fragment), Constant.MenuxiuwenLike, responseObj);
        this.fragment.bindChannels(responseObj);
    }

    @Override
    public void onFailure(String reasonObj) {
        String updataContent = SharedPrefs.getString(HomeXiuwenFragment.fragmentActivity(this.fragment), Constant.MenuxiuwenLike, null);
        // A stored value that is null or an empty string both lead to the offline view.
        if (TextUtils.isEmpty(updataContent)) {
            this.fragment.showOffLine();
        } else {
            this.fragment.bindChannels(updataContent);
        }
    }
}
