/*
 * Parses a certification reply with Gson into a CityWideCertificationModel and passes it to the
 * city-wide fragment's handleCertificationState. On failure, the offline view appears only when
 * the fragment reports no network connection.
 */
package app.callback2;

import android.text.TextUtils;
import android.util.Log;

import com.veldato.module.common.Model.CityWideCertificationModel;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.fragment.CityWideFragment;
import com.google.gson.Gson;

public class CityWideCertificationListener implements DisposeDataListener {
    public final CityWideFragment fragment;
    public CityWideCertificationListener(CityWideFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onFailure(String result) {
        Log.d("AppLog", "getCertification--onFailure==" + result);
        // A failure while still connected is only logged, so the offline page is not shown.
        if (!fragment.mNetConnected) {
            fragment.showOffLine();
        }
    }

    @Override
    public void onSuccess(String result) {
        Log.d("AppLog", "getgetCertification--onSuccess==" + result);
        Gson mGson = new Gson();
        // An empty reply skips parsing and leaves the fragment's state as it was.
        if (!TextUtils.isEmpty(result)) {
            CityWideCertificationModel cwcm = mGson.fromJson(result, CityWideCertificationModel.class);
            fragment.handleCertificationState(cwcm);
        }
    }
}
