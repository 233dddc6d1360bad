/*
 * Completion callback for one image upload to OSS in the city-wide publish flow. Each success adds
 * the uploaded object's URL to the activity's shared list. The success that brings that list up to
 * the number of selected images starts the final info submission. A failure ends the submitting
 * state, closes the progress dialog and shows the error.
 */
package app.callback;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.veldato.module.common.Model.MediaCertifyModel;
import com.veldato.zhengan.activity.CityWidePublishActivity;

public class ImageOssUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    private final CityWidePublishActivity activity;
    private final MediaCertifyModel.ListObjLocationInfoBean fileInfo;

    public ImageOssUploadCallback(CityWidePublishActivity activity,
                                  MediaCertifyModel.ListObjLocationInfoBean fileInfo) {
        this.activity = activity;
        this.fileInfo = fileInfo;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        CityWidePublishActivity.getUploadedImageUrls(activity).add(fileInfo.getUrl());
        // Submission runs once, on the success that makes the counts equal: with 3 selected
        // images, the first two successes only add URLs and the third submits. URLs are stored in
        // completion order.
        if (CityWidePublishActivity.getUploadedImageUrls(activity).size()
                == CityWidePublishActivity.getSelectedImagePaths(activity).size()) {
            CityWidePublishActivity.invokeSubmitInfo(activity);
        }
    }

    @Override
    public void onFailure(PutObjectRequest request,
                          ClientException clientExcepion, ServiceException serviceException) {
        String errorMsg = "";
        // Submitting is cleared and progress dismissed before the message is built, whichever
        // exception is present.
        CityWidePublishActivity.invokeSetSubmitting(activity, false);
        CityWidePublishActivity.invokeDismissProgress(activity);
        if (clientExcepion != null) {
            // 本地异常如网络异常等
            clientExcepion.printStackTrace();
            errorMsg = clientExcepion.toString();
        }
        if (serviceException != null) {
            // 服务异常
            Log.e("ErrorCode", serviceException.getErrorCode());
            Log.e("RequestId", serviceException.getRequestId());
            Log.e("HostId", serviceException.getHostId());
            Log.e("RawMessage", serviceException.getRawMessage());
            // When both exceptions are given, the service exception's text replaces the client
            // one; with neither, the toast shows an empty string.
            errorMsg = serviceException.toString();
        }
        String shown = errorMsg; // the SDK calls back on its upload thread
        activity.runOnUiThread(() -> activity.toast(shown));
    }
}
