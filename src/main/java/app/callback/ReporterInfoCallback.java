/*
 * Loads reporter details for QuestionToReporterActivity: a non-empty body is parsed into a
 * ReporterModel and shown, while a failure is only logged and changes nothing on screen.
 */
package app.callback;

import android.text.TextUtils;
import android.util.Log;

import com.veldato.module.common.Model.ReporterModel;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.QuestionToReporterActivity;
import com.google.gson.Gson;

public class ReporterInfoCallback implements DisposeDataListener {
    public final QuestionToReporterActivity activity;

    public ReporterInfoCallback(QuestionToReporterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String str) {
        Log.d("dev", "getReporterInfo--onFailure==" + str);
    }

    @Override
    public void onSuccess(String str) {
        Log.d("dev", "getReporterInfo--onSuccess==" + str);
        // Gson parses the body directly into ReporterModel; a body that is not valid JSON makes
        // fromJson throw out of this callback.
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(str)) {
            // The model is stored before bindReporter, which shows it. An empty body leaves both
            // unchanged.
            QuestionToReporterActivity.setModel(this.activity, (ReporterModel) gson.fromJson(str, ReporterModel.class));
            QuestionToReporterActivity.bindReporter(this.activity);
        }
    }
}
