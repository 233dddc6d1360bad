/*
 * Handles the server reply to a reporter application submit, and both outcomes first hide the
 * host's progress dialog. Success posts a SUBMIT ReporterApplyEvent on the default EventBus, opens
 * the application status screen and closes the form. Failure shows the server's message and leaves
 * the form open for another try.
 */
package app.callback;

import android.content.Intent;
import android.util.Log;

import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.ApplyReporterStatusActivity;
import com.veldato.zhengan.activity.ApplyToReporterActivity;

import app.common.event.ReporterApplyEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请记者提交回调
 */
public class ApplySubmitListener implements DisposeDataListener {

    public final ApplyToReporterActivity host;

    public ApplySubmitListener(ApplyToReporterActivity host) {
        this.host = host;
    }

    @Override
    public void onSuccess(String response) {
        Log.d("devlog", "submitApplyInfo==onSuccess==" + response);
        //隐藏提示
        ApplyToReporterActivity.hideProgressDialogFor(host);
        host.toast("提交成功");

        // The event is posted before the status screen starts so subscribers hear of the submit,
        // and finish() after startActivity keeps the form out of the back stack.
        ReporterApplyEvent applyEvent = new ReporterApplyEvent();
        applyEvent.setType(ReporterApplyEvent.Type.SUBMIT);
        EventBus.getDefault().post(applyEvent);
        host.startActivity(new Intent(host, ApplyReporterStatusActivity.class));
        host.finish();
    }

    @Override
    public void onFailure(String failMessage) {
        Log.d("devlog", "submitApplyInfo==onFailure==" + failMessage);
        ApplyToReporterActivity.hideProgressDialogFor(host);
        host.toast(failMessage);
    }
}
