/*
 * Parses the reporter application info returned by the server and hands it to the status screen. A
 * success body is deserialized with Gson into an ApplyReporterModel and stored on the activity,
 * and the status view is then refreshed. Failures are only logged, leaving the screen as it was.
 */
package app.callback;

import android.util.Log;

import com.veldato.module.common.Model.ApplyReporterModel;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.ApplyReporterStatusActivity;
import com.google.gson.Gson;

public class ApplyReporterStatusListener implements DisposeDataListener {
    public final ApplyReporterStatusActivity activity;

    public ApplyReporterStatusListener(ApplyReporterStatusActivity applyReporterStatusActivity){
        this.activity = applyReporterStatusActivity;
    }

    @Override
    public void onFailure(String msg) {
        Log.d("dev", "getApplyInfo==onFailure==" + msg);
    }

    @Override
    public void onSuccess(String msg) {
        Log.d("dev", "getApplyInfo==onSuccess==" + msg);
        Gson gson = new Gson();
        ApplyReporterModel model = (ApplyReporterModel)gson.fromJson(msg, ApplyReporterModel.class);
        ApplyReporterStatusActivity.setModel(this.activity, model);
        ApplyReporterStatusActivity.refreshStatusView(this.activity);
    }
}
