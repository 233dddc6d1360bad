/*
 * Handles the end of an OSS object upload for the personal certification screen. A successful put
 * goes straight on to submitting the certification through the activity. A failed one clears the
 * submitting flag, dismisses the progress view, logs the client or service error details and shows
 * the error text as a toast.
 */
package app.callback;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.veldato.zhengan.activity.CertificationPersonalActivity;

public class CertificationUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    public final CertificationPersonalActivity certificationPersonalActivity;

    public CertificationUploadCallback(CertificationPersonalActivity certificationPersonalActivity) {
        this.certificationPersonalActivity = certificationPersonalActivity;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        CertificationPersonalActivity.submitAuthFor(certificationPersonalActivity);
    }

    @Override
    public void onFailure(PutObjectRequest request,
                          ClientException clientException, ServiceException serviceException) {

        // The flag is reset and the progress view dismissed before the error is examined, so the
        // user can submit again whatever kind of error occurred.
        CertificationPersonalActivity.setSubmitting(certificationPersonalActivity, false);
        CertificationPersonalActivity.dismissProgressFor(certificationPersonalActivity);

        String msg = "";
        // 请求异常
        if (clientException != null) {
            // 本地异常如网络异常等
            clientException.printStackTrace();
            msg = clientException.toString();
        }
        if (serviceException != null) {
            // 服务异常
            Log.e("ErrorCode", serviceException.getErrorCode());
            Log.e("RequestId", serviceException.getRequestId());
            Log.e("HostId", serviceException.getHostId());
            Log.e("RawMessage", serviceException.getRawMessage());
            // When both exceptions are present, the service exception's text overwrites the client
            // one, so the toast shows the service error.
            msg = serviceException.toString();
        }
        String shown = msg; // the SDK calls back on its upload thread
        certificationPersonalActivity.runOnUiThread(() -> certificationPersonalActivity.toast(shown));
    }
}
