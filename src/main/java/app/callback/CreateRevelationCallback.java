/*
 * Handles the create-revelation request for CreateRevelationActivity: failure toasts the server's
 * message, success toasts a confirmation, and both dismiss the progress dialog.
 */
package app.callback;

import android.content.Intent;
import android.util.Log;

import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.CreateRevelationActivity;
import com.veldato.zhengan.activity.MyRevelationActivity;

import app.common.util.ToastUtil;

public class CreateRevelationCallback implements DisposeDataListener {
    public final CreateRevelationActivity activity;

    public CreateRevelationCallback(CreateRevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String str) {
        Log.d("dev", "createRevelation--onFailure==" + str);
        ToastUtil.show(str);
        CreateRevelationActivity.dismissProgressFor(this.activity);
    }

    @Override
    public void onSuccess(String str) {
        Log.d("dev", "createRevelation--onSuccess==" + str);
        ToastUtil.show("创建成功");
        CreateRevelationActivity.dismissProgressFor(this.activity);
        // Only success replaces the form with MyRevelationActivity; finishing keeps Back from
        // reopening the submitted form, while a failure leaves the form open for another try.
        Intent intent = new Intent(activity, MyRevelationActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
