/*
 * Fetches the city-wide certification status and opens the certification page with it. A non-empty
 * success body is parsed with Gson into a CityWideCertificationModel and passed to
 * callOpenCertificationPage. On failure the offline view appears only if the device has no network
 * connection.
 */
package app.callback;

import android.text.TextUtils;
import android.util.Log;

import com.veldato.module.common.Model.CityWideCertificationModel;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.CityWideActivity;
import com.google.gson.Gson;

public class CityWideCertificationListener implements DisposeDataListener{
    public final CityWideActivity activity;

    public CityWideCertificationListener(CityWideActivity cityWideActivity){
        this.activity = cityWideActivity;
    }

    @Override
    public void onFailure(String msg) {
        Log.d("dev", "getCertification--onFailure==" + msg);
        // A failure while connected is only logged, so the current screen stays as it is.
        if (!CityWideActivity.isNetConnected(this.activity)) {
            this.activity.showOffLine();
        }

    }

    @Override
    public void onSuccess(String msg) {
        Log.d("dev", "getgetCertification--onSuccess==" + msg);
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(msg)) {
            CityWideCertificationModel model = (CityWideCertificationModel)gson.fromJson(msg, CityWideCertificationModel.class);
            CityWideActivity.callOpenCertificationPage(this.activity, model);
        }

    }
}
