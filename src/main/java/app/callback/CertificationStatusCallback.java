/*
 * Loads the personal certification status into CertificationPersonalStatusActivity. A non-empty
 * JSON reply is parsed into CityWideCertificationModel and stored on the activity, and then the
 * activity refreshes its auth info from it.
 */
package app.callback;

import android.text.TextUtils;
import android.util.Log;

import com.veldato.module.common.Model.CityWideCertificationModel;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.CertificationPersonalStatusActivity;
import com.google.gson.Gson;

public class CertificationStatusCallback implements DisposeDataListener {
    public final CertificationPersonalStatusActivity certificationPersonalStatusActivity;

    public CertificationStatusCallback(CertificationPersonalStatusActivity certificationPersonalStatusActivity) {
        this.certificationPersonalStatusActivity = certificationPersonalStatusActivity;
    }

    @Override
    public void onSuccess(String obj) {
        Log.d("dbg", "getgetCertification--onSuccess==" + obj);
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(obj)) {
            // The model is stored before refreshAuthInfo is called, so the refresh runs with the
            // new reply; an empty reply does neither and keeps whatever model was there.
            CertificationPersonalStatusActivity.setModel(certificationPersonalStatusActivity,
                    gson.fromJson(obj, CityWideCertificationModel.class));
            CertificationPersonalStatusActivity.refreshAuthInfo(certificationPersonalStatusActivity);
        }
    }

    @Override
    public void onFailure(String reasonObj) {
        Log.d("dbg", "getCertification--onFailure==" + reasonObj);
        // The offline view appears only when no network connection is found; other failures are
        // only logged.
        if (!CertificationPersonalStatusActivity.isNetConnected(certificationPersonalStatusActivity)) {
            certificationPersonalStatusActivity.showOffLine();
        }
    }
}
