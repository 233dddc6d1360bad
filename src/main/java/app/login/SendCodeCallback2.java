/*
 * Reacts to the bind-phone code request: a non-empty reply starts the cooldown timer, confirms the
 * code was sent and disables the code button, an empty reply does nothing, and failures toast the
 * text given.
 */
package app.login;

import android.text.TextUtils;

import com.veldato.module.common.activity.BindPhoneActivity;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.google.gson.Gson;

public class SendCodeCallback2 implements DisposeDataListener {
    public final BindPhoneActivity activity;

    public SendCodeCallback2(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String str) {
        activity.toast(str);
    }

    @Override
    public void onSuccess(String str) {
        new Gson();
        if (!TextUtils.isEmpty(str)) {
            BindPhoneActivity.getTimer(activity).start();
            activity.toast("验证码已发送");
            BindPhoneActivity.getCodeView(activity).setEnabled(false);
        }
    }
}
