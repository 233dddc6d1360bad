/*
 * Callback for the push-setting request. It reads the boolean flagPush from the JSON response,
 * stores it in the activity's preferences under Constant.JGPushStatus, and shows a toast saying
 * whether push was switched on or off.
 */
package app.callback;

import android.util.Log;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.SystemSettingActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PushSettingListener implements DisposeDataListener {
    public final SystemSettingActivity activity;

    public PushSettingListener(SystemSettingActivity systemSettingActivity) {
        this.activity = systemSettingActivity;
    }

    @Override
    public void onSuccess(String responseObj) {
        JSONObject js;
        try {
            js = new JSONObject(responseObj);

            // If flagPush is missing or cannot be read as a boolean, a JSONException is thrown.
            // The stored status then stays unchanged and the retry toast is shown instead.
            boolean flagPush = js.getBoolean("flagPush");
            SystemSettingActivity.getPrefs(activity).put(Constant.JGPushStatus, flagPush);
            Log.e("成功保存推送状态", "" + flagPush);
            if (flagPush) {
                activity.toast("已成功开启消息推送");
            } else {
                activity.toast("已成功关闭消息推送");
            }

        } catch (JSONException e) {
            activity.toast("操作失败，请重试");
            Log.d("onException", e.getMessage());
        }


    }

    @Override
    public void onFailure(String reasonObj) {
        activity.toast("操作失败，请重试");
        Log.d("onFailure", reasonObj);
    }
}
