/*
 * Handles the company certification submit request for CertificationCompanyActivity. A failure
 * toasts the server's message and shows the offline view only when there is no network; a success
 * posts a CityWideEvent and opens the status screen.
 */
package app.callback;

import android.content.Intent;
import android.util.Log;

import com.veldato.module.common.Model.CityWideEvent;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.CertificationCompanyActivity;
import com.veldato.zhengan.activity.CertificationCompanyStatusActivity;

import org.greenrobot.eventbus.EventBus;

public class CertificationSubmitCallback implements DisposeDataListener {
    public final CertificationCompanyActivity activity;

    public CertificationSubmitCallback(CertificationCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String str) {
        Log.d("dev", "submit--onFailure==" + str);
        activity.toast(str);
        if (!CertificationCompanyActivity.isNetConnected(this.activity)) {
            activity.showOffLine();
        }
    }

    @Override
    public void onSuccess(String str) {
        Log.d("dev", "getsubmit--onSuccess==" + str);
        activity.toast("提交成功");
        // The event carries the model's authid with type SUBMIT_COMPANY, so EventBus subscribers
        // hear of the submission before this activity is finished.
        EventBus.getDefault().post(new CityWideEvent(CertificationCompanyActivity.getModel(this.activity).getAuthid(), CityWideEvent.EventType.SUBMIT_COMPANY));
        activity.startActivity(new Intent(activity, CertificationCompanyStatusActivity.class));
        activity.finish();
    }
}
