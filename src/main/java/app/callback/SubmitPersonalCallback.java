/*
 * Handles submission of personal certification. On success it toasts, posts a CityWideEvent of
 * type SUBMIT_PERSONAL with the model's auth id to the default EventBus, opens the status screen
 * and finishes the form. On failure it logs and toasts the message, and shows the offline view
 * only when no connection is detected.
 */
package app.callback;

import android.content.Intent;
import android.util.Log;

import com.veldato.module.common.Model.CityWideEvent;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.CertificationPersonalActivity;
import com.veldato.zhengan.activity.CertificationPersonalStatusActivity;

import org.greenrobot.eventbus.EventBus;

public class SubmitPersonalCallback implements DisposeDataListener {
    public final CertificationPersonalActivity owner;

    public SubmitPersonalCallback(CertificationPersonalActivity activity) {
        owner = activity;
    }

    @Override
    public void onFailure(String msg) {
        Log.d("dev", "submit--onFailure==" + msg);
        owner.toast(msg);
        if (!CertificationPersonalActivity.isNetConnected(owner)) {
            owner.showOffLine();
        }
    }

    @Override
    public void onSuccess(String data) {
        Log.d("dev", "getsubmit--onSuccess==" + data);
        owner.toast("提交成功");
        EventBus.getDefault().post(
                new CityWideEvent(CertificationPersonalActivity.getModel(owner).getAuthid(),
                        CityWideEvent.EventType.SUBMIT_PERSONAL));
        owner.startActivity(new Intent(owner, CertificationPersonalStatusActivity.class));
        owner.finish();
    }
}
