/*
 * Handles the response that supplies video upload info in the city-wide publish flow. A non-empty
 * body is parsed and stored as the video certify model. With images selected, the image info is
 * requested next; otherwise the video upload starts at once. An empty body or a failure ends the
 * submitting state and the progress dialog; only a failure also shows a toast.
 */
package app.callback;

import android.util.Log;

import com.veldato.module.common.Model.MediaCertifyModel;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.CityWidePublishActivity;
import com.google.gson.Gson;

import app.common.util.StringUtils;

public class VideoUploadListener implements DisposeDataListener {
    private final CityWidePublishActivity activity;

    public VideoUploadListener(CityWidePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String str) {
        Log.d("lisi", "makeVideoUpload--onSuccess==" + str);
        Gson gson1 = new Gson();
        if (!StringUtils.isEmpty(str)) {
            CityWidePublishActivity.invokeSetVideoCertifyModel(activity,
                    (MediaCertifyModel) gson1.fromJson(str, MediaCertifyModel.class));
            if (CityWidePublishActivity.getSelectedImagePaths(activity).size() != 0) {
                CityWidePublishActivity.invokeRequestImageAuth(activity);
            } else {
                CityWidePublishActivity.invokeUploadVideo(activity);
            }
        } else {
            // An empty body ends the flow without any message, unlike onFailure.
            CityWidePublishActivity.invokeSetSubmitting(activity, false);
            CityWidePublishActivity.invokeDismissProgress(activity);
        }
    }

    @Override
    public void onFailure(String msg) {
        Log.d("lisi", "makeVideoUpload--onFailure==" + msg);
        CityWidePublishActivity.invokeDismissProgress(activity);
        CityWidePublishActivity.invokeSetSubmitting(activity, false);
        activity.toast(msg);
    }
}
