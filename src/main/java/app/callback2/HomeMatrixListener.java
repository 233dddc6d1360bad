/*
 * Callback for the matrix menu request. Each successful response is cached under
 * Constant.MenuMatrix and then rendered; on failure the cached copy is rendered instead, or the
 * offline view is shown when no cache exists.
 */
package app.callback2;

import android.text.TextUtils;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.fragment.HomeMatrixFragment;

import app.common.util.SharedPrefs;

public class HomeMatrixListener implements DisposeDataListener {
    public final HomeMatrixFragment fragment;

    public HomeMatrixListener(HomeMatrixFragment fim) {
        this.fragment = fim;
    }

    @Override
    public void onSuccess(String responseObj) {
        // The response is written before rendering, so a later failed request can reuse it even if
        // rendering throws.
        SharedPrefs.putString(HomeMatrixFragment.prefsContextOf(this.fragment), Constant.MenuMatrix, responseObj);
        this.fragment.renderMatrix(responseObj);
    }

    @Override
    public void onFailure(String reasonObj) {
        String data = SharedPrefs.getString(HomeMatrixFragment.hostContextOf(this.fragment), Constant.MenuMatrix, null);
        // Null and empty strings both count as no cache.
        if (TextUtils.isEmpty(data)) {
            this.fragment.showOffLine();
        } else {
            this.fragment.renderMatrix(data);
        }
    }
}
