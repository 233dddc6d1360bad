/*
 * Handles the final submission response of the city-wide publish flow. On success it ends the
 * progress and submitting state, parses the returned channel info into the activity's model and
 * broadcasts a SUBMIT_INFO CityWideEvent with its info id. It then opens the status screen with
 * that model and closes the publish screen. On failure it ends the same state, shows the message
 * and switches to the offline view when no network is available.
 */
package app.callback;

import android.content.Intent;
import android.util.Log;

import com.veldato.module.common.Model.CityWideChannelInfoModel;
import com.veldato.module.common.Model.CityWideEvent;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.CityWidePublishActivity;
import com.veldato.zhengan.activity.CityWidePublishStatusActivity;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class SubmitInfoListener implements DisposeDataListener {
    private final CityWidePublishActivity activity;

    public SubmitInfoListener(CityWidePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String str) {
        Log.d("lisi", "getsubmitCityWideInfo--onSuccess==" + str);
        CityWidePublishActivity.invokeDismissProgress(activity);
        CityWidePublishActivity.invokeSetSubmitting(activity, false);
        activity.toast("提交成功");
        Gson gson = new Gson();
        // The model must be set before the event and intent below, since both read it back through
        // getModel.
        CityWidePublishActivity.setModel(activity, (CityWideChannelInfoModel)
                gson.fromJson(str, CityWideChannelInfoModel.class));
        EventBus.getDefault().post(new CityWideEvent(
                CityWidePublishActivity.getModel(activity).getInfoid(), CityWideEvent.EventType.SUBMIT_INFO));
        Intent intent = new Intent(activity, CityWidePublishStatusActivity.class);
        intent.putExtra("model", CityWidePublishActivity.getModel(activity));
        activity.startActivity(intent);
        // Finishing takes the publish screen off the back stack, so going back from the status
        // screen does not return to it.
        activity.finish();
    }

    @Override
    public void onFailure(String msg) {
        CityWidePublishActivity.invokeSetSubmitting(activity, false);
        CityWidePublishActivity.invokeDismissProgress(activity);
        Log.d("lisi", "submit--submitCityWideInfo==" + msg);
        activity.toast(msg);
        // The message is shown in every case; the offline view is added only when the network
        // check fails.
        if (!CityWidePublishActivity.isNetworkAvailable(activity)) {
            activity.showOffLine();
        }
    }
}
