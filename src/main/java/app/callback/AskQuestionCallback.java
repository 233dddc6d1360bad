/*
 * Handles the result of sending a question from QuestionToReporterActivity: both outcomes show a
 * toast and dismiss the activity's progress dialog, and only success moves on to
 * MyQuestionsActivity.
 */
package app.callback;

import android.content.Intent;
import android.util.Log;

import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.MyQuestionsActivity;
import com.veldato.zhengan.activity.QuestionToReporterActivity;

import app.common.util.ToastUtil;

public class AskQuestionCallback implements DisposeDataListener {
    public final QuestionToReporterActivity activity;

    public AskQuestionCallback(QuestionToReporterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String str) {
        Log.d("dev", "askQuestions--onFailure==" + str);
        ToastUtil.showMessage("发送失败，请重试！");
        QuestionToReporterActivity.dismissProgress(this.activity);
    }

    @Override
    public void onSuccess(String str) {
        Log.d("dev", "askQuestions--onSuccess==" + str);
        ToastUtil.showMessage("发送成功");
        QuestionToReporterActivity.dismissProgress(this.activity);
        Intent intent = new Intent(activity, MyQuestionsActivity.class);
        activity.startActivity(intent);
        // Finishing after startActivity removes the question form from the back stack, so Back
        // from the question list does not return to a form already sent.
        activity.finish();
    }
}
