/*
 * Handles the response that supplies media upload info in the city-wide publish flow. A non-empty
 * body is parsed into a MediaCertifyModel and stored as the image certify model. Then the video
 * upload starts if a video path is set, otherwise the image uploads start. An empty body or a
 * failure ends the submitting state and closes the progress dialog; only a failure shows a toast.
 */
package app.callback;

import com.veldato.module.common.Model.MediaCertifyModel;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.CityWidePublishActivity;
import com.google.gson.Gson;

import app.common.util.StringUtils;

public class PublishInfoListener implements DisposeDataListener {
    private final CityWidePublishActivity activity;

    public PublishInfoListener(CityWidePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String str) {
        Gson gson1 = new Gson();
        if (!StringUtils.isEmpty(str)) {
            MediaCertifyModel mediaCertifyModel = (MediaCertifyModel)
                    gson1.fromJson(str, MediaCertifyModel.class);

            CityWidePublishActivity.invokeSetImageCertifyModel(activity, mediaCertifyModel);
            // A chosen video goes up first; image uploads then follow from the video upload's own
            // success callback.
            if (!StringUtils.isEmpty(CityWidePublishActivity.getVideoPath(activity))) {
                //发布视频
                CityWidePublishActivity.invokeUploadVideo(activity);
            } else {
                // 有图片
                CityWidePublishActivity.invokeUploadImages(activity);
            }
        }else {
            CityWidePublishActivity.invokeSetSubmitting(activity, false);
            CityWidePublishActivity.invokeDismissProgress(activity);
        }

    }

    @Override
    public void onFailure(String msg) {
        CityWidePublishActivity.invokeSetSubmitting(activity, false);
        CityWidePublishActivity.invokeDismissProgress(activity);
        activity.toast(msg);
    }
}
