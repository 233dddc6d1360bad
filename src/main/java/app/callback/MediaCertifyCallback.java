/*
 * Handles the media certification request of the personal certification screen. Non-empty data is
 * parsed into a MediaCertifyModel, stored on the activity, and the uploaded-photo step is applied.
 * Both a failure and empty data clear the submitting flag and dismiss the progress dialog. Only a
 * failure also shows its message as a toast.
 */
package app.callback;

import com.veldato.module.common.Model.MediaCertifyModel;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.CertificationPersonalActivity;
import com.google.gson.Gson;

import app.common.util.StringUtils;

public class MediaCertifyCallback implements DisposeDataListener {
    public final CertificationPersonalActivity owner;

    public MediaCertifyCallback(CertificationPersonalActivity activity) {
        owner = activity;
    }

    @Override
    public void onFailure(String msg) {
        CertificationPersonalActivity.setSubmitting(owner, false);
        CertificationPersonalActivity.dismissProgressFor(owner);
        owner.toast(msg);
    }

    @Override
    public void onSuccess(String data) {
        Gson gson = new Gson();
        if (!StringUtils.isEmpty(data)) {
            CertificationPersonalActivity.setMediaModel(owner, gson.fromJson(data, MediaCertifyModel.class));
            CertificationPersonalActivity.applyUploadedPhotoFor(owner);
        } else {
            CertificationPersonalActivity.setSubmitting(owner, false);
            CertificationPersonalActivity.dismissProgressFor(owner);
        }
    }
}
