/*
 * Caps the trimmed reason field of the reporter application screen at 500 characters, writes the
 * cut text back and warns with a toast.
 */
package app.callback;

import com.veldato.zhengan.activity.ApplyToReporterActivity;

import app.media.SingleTextWatcher;

/**
 * 申请记者页面，理由文本监听器
 */
public class ReasonTextWatcher extends SingleTextWatcher {

    public final ApplyToReporterActivity host;

    public ReasonTextWatcher(ApplyToReporterActivity host) {
        super();
        this.host = host;
    }

    @Override
    public void onTextChanged(CharSequence newText, int start, int before, int count) {
        String reason = newText.toString().trim();
        // Trim runs first, so 501 real characters are cut to the first 500 with the caret at the
        // end; while the host reports first launch, nothing is changed.
        if (reason.length() > 500) {
            if(!ApplyToReporterActivity.isFirstLaunch(host)){
                String subReason = reason.substring(0,500);
                ApplyToReporterActivity.getReasonEdit(host).setText(subReason);
                ApplyToReporterActivity.getReasonEdit(host).setSelection(subReason.length());
                host.toast("申请理由不能超过500个字符");
            }
        }
    }
}
