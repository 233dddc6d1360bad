/*
 * Completion callback for the video upload to OSS in the city-wide publish flow. On success the
 * uploaded URL becomes the model's publicity video. After that, either the image uploads start or,
 * with no images selected, the info is submitted directly. On failure the submitting state and
 * progress dialog are ended and the error text is shown.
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

public class VideoOssUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    private final CityWidePublishActivity activity;
    private final MediaCertifyModel.ListObjLocationInfoBean fileInfo;

    public VideoOssUploadCallback(CityWidePublishActivity activity, MediaCertifyModel.ListObjLocationInfoBean fileInfo) {
        this.activity = activity;
        this.fileInfo = fileInfo;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // getModel must already return a model here; the URL is set before images or submission,
        // so the submitted info carries the video.
        CityWidePublishActivity.getModel(activity).setPublicity_video(fileInfo.getUrl());
        // The video goes first and images after, so each image upload's success still counts
        // toward the final submission.
        if (CityWidePublishActivity.getSelectedImagePaths(activity).size() != 0) {
            CityWidePublishActivity.invokeUploadImages(activity);
        } else {
            CityWidePublishActivity.invokeSubmitInfo(activity);
        }

    }

    //上传视频文件回调
    @Override
    public void onFailure(PutObjectRequest request,
                          ClientException clientExcepion, ServiceException serviceException) {
        String errorMsg = "";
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
            // If both exceptions are present the service text wins; if neither is, the toast shows
            // an empty string.
            errorMsg = serviceException.toString();
        }
        String shown = errorMsg; // the SDK calls back on its upload thread
        activity.runOnUiThread(() -> activity.toast(shown));
    }

}
