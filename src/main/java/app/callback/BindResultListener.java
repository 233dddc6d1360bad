/*
 * Handles the server reply to a social-account binding request. On success it copies the weixin
 * and qq binding flags from the JSON reply into Constant.user, asks the activity to refresh its
 * bind status and shows a success toast. A parse error or a failed request shows the retry toast
 * and logs the reason.
 */
package app.callback;

import android.util.Log;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.BindSocialAccountActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class BindResultListener implements DisposeDataListener {

    private final BindSocialAccountActivity activity;

    public BindResultListener(BindSocialAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {

        try {

            JSONObject jsonObject = new JSONObject(result);
            // Both keys must be present as booleans. Both are read before either setter runs, so a
            // missing key throws JSONException and leaves Constant.user unchanged.
            boolean flag_binding_weixin = jsonObject.getBoolean("flag_binding_weixin");
            boolean flag_binding_qq = jsonObject.getBoolean("flag_binding_qq");

            Constant.user.setFlag_binding_weixin(flag_binding_weixin);
            Constant.user.setFlag_binding_qq(flag_binding_qq);

            BindSocialAccountActivity.callRefreshBindStatus(activity);

            activity.toast("绑定成功");

        } catch (JSONException e) {
            activity.toast("绑定失败，请重试");
            Log.d("onException", e.getMessage());
        }

    }

    @Override
    public void onFailure(String reason) {
        activity.toast("绑定失败，请重试");
        Log.d("onFailure", reason);
    }
}
