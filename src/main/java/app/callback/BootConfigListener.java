/*
 * Handles the result of the splash screen's boot-page request and decides where the app goes next.
 * On failure the splash shows its offline state. On success the JSON is parsed with Gson into the
 * shared Constant.boots list, and the splash then finishes after opening MainActivity when that
 * list is null or empty, or GuideActivity otherwise.
 */
package app.callback;

import android.content.Intent;

import com.veldato.module.common.Model.BootModel;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.GuideActivity;
import com.veldato.zhengan.activity.MainActivity;
import com.veldato.zhengan.activity.SplashActivity;
import com.google.gson.Gson;

import java.util.List;

public class BootConfigListener implements DisposeDataListener {
    public final SplashActivity activity;

    public BootConfigListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String message) {
        activity.showOffLine();
    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        Constant.boots = gson.fromJson(response, new BootListTypeToken(this).getType());
        List<BootModel> bootModelList = Constant.boots;
        if (bootModelList == null || bootModelList.size() == 0) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        } else {
            Intent intent = new Intent(activity, GuideActivity.class);
            activity.startActivity(intent);
            // The transition animation is turned off with (0, 0) only for the switch to the guide
            // screen.
            activity.overridePendingTransition(0, 0);
            activity.finish();
        }
    }
}
