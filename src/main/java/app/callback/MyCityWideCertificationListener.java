/*
 * Loads the city-wide certification record for the user's own city-wide screen. A non-empty
 * success body is parsed into a CityWideCertificationModel and stored on the activity, and
 * applyAuditState is then called. On failure the offline view is shown only if the device has no
 * network connection.
 */
package app.callback;

import android.text.TextUtils;
import android.util.Log;

import com.veldato.module.common.Model.CityWideCertificationModel;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.MyCityWideActivity;
import com.google.gson.Gson;

public class MyCityWideCertificationListener implements DisposeDataListener {
    public final MyCityWideActivity activity;

    public MyCityWideCertificationListener(MyCityWideActivity myCityWideActivity){
        this.activity = myCityWideActivity;
    }

    @Override
    public void onFailure(String msg) {
        Log.d("dev", "getCertification--onFailure==" + msg);
        // A failure while connected is only logged.
        if (!MyCityWideActivity.isNetConnected(this.activity)) {
            this.activity.showOffLine();
        }

    }

    @Override
    public void onSuccess(String msg) {
        Log.d("dev", "getgetCertification--onSuccess==" + msg);
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(msg)) {
            MyCityWideActivity.setModel(this.activity, (CityWideCertificationModel)gson.fromJson(msg, CityWideCertificationModel.class));
            MyCityWideActivity.applyAuditState(this.activity);
        }

    }
}
