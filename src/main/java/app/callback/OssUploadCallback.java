/*
 * OSS upload callback for the company certification flow, created once per uploaded file key. A
 * failure clears the submit-loading state, hides the progress dialog and shows the error in a
 * toast. A success marks whichever of the license or ID-card uploads matches the key, and calls
 * saveCompanyAuth once both are marked. The two uploads can finish in either order; whichever
 * success arrives second triggers the save.
 */
package app.callback;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.veldato.zhengan.activity.CertificationCompanyActivity;

public class OssUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    public final CertificationCompanyActivity activity;
    public final String fileKey;

    public OssUploadCallback(CertificationCompanyActivity activity, String fileKey) {
        this.activity = activity;
        this.fileKey = fileKey;
    }

    @Override
    public void onFailure(PutObjectRequest request,
                          ClientException clientException, ServiceException serviceException) {
        CertificationCompanyActivity.setSubmitLoading(activity, false);
        CertificationCompanyActivity.hideProgressDialog(activity);
        String info = "";
        if (clientException != null) {
            // 本地异常如网络异常等
            clientException.printStackTrace();
            info = clientException.toString();
        }
        // When both exceptions are present, the service exception's text replaces the client one
        // in the toast. When neither is present, the toast text is empty.
        if (serviceException != null) {
            // 服务异常
            Log.e("ErrorCode", serviceException.getErrorCode());
            Log.e("RequestId", serviceException.getRequestId());
            Log.e("HostId", serviceException.getHostId());
            Log.e("RawMessage", serviceException.getRawMessage());
            info = serviceException.toString();
        }
        String shown = info; // the SDK calls back on its upload thread
        activity.runOnUiThread(() -> activity.toast(shown));
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // 请求成功
        if (fileKey.equals(CertificationCompanyActivity.getLicensePath(activity))) {
            CertificationCompanyActivity.setLicenseUploaded(activity, true);
        }
        // The two checks run independently, so a key equal to both paths marks both flags in one
        // call.
        if (fileKey.equals(CertificationCompanyActivity.getIdCardPath(activity))) {
            CertificationCompanyActivity.setIdCardUploaded(activity, true);
        }
        if (CertificationCompanyActivity.isIdCardUploaded(activity)
                && CertificationCompanyActivity.isLicenseUploaded(activity)) {
            CertificationCompanyActivity.saveCompanyAuth(activity);
        }
    }
}
