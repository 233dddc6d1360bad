/*
 * Handles the media certification request in CertificationCompanyActivity's submit flow. A
 * non-empty body is parsed into a MediaCertifyModel, stored on the activity, and followed by
 * uploadPhotosToOss.
 */
package app.callback;

import com.veldato.module.common.Model.MediaCertifyModel;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.CertificationCompanyActivity;
import com.google.gson.Gson;

import app.common.util.StringUtils;

public class MediaCertifyCallback2 implements DisposeDataListener {
    public final CertificationCompanyActivity activity;

    public MediaCertifyCallback2(CertificationCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String str) {
        // Failure and an empty body both clear the submit-loading flag and hide the progress
        // dialog; the non-empty success path leaves them as they are when it calls
        // uploadPhotosToOss.
        CertificationCompanyActivity.setSubmitLoading(this.activity, false);
        CertificationCompanyActivity.hideProgressDialog(this.activity);
        activity.toast(str);
    }

    @Override
    public void onSuccess(String str) {
        Gson gson = new Gson();
        if (!StringUtils.isEmpty(str)) {
            CertificationCompanyActivity.setMediaModel(this.activity, (MediaCertifyModel) gson.fromJson(str, MediaCertifyModel.class));
            CertificationCompanyActivity.uploadPhotosToOss(this.activity);
            return;
        }
        CertificationCompanyActivity.setSubmitLoading(this.activity, false);
        CertificationCompanyActivity.hideProgressDialog(this.activity);
    }
}
