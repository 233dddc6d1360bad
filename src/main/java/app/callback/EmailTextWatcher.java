/*
 * Caps the trimmed email field of the reporter application screen at 50 characters, writes the cut
 * text back and warns with a toast.
 */
package app.callback;

import com.veldato.zhengan.activity.ApplyToReporterActivity;

import app.media.SingleTextWatcher;

/**
 * 申请记者页面，邮箱文本监听器
 */
public class EmailTextWatcher extends SingleTextWatcher {

    public final ApplyToReporterActivity host;

    public EmailTextWatcher(ApplyToReporterActivity host) {
        super();
        this.host = host;
    }

    @Override
    public void onTextChanged(CharSequence newText, int start, int before, int count) {
        String originEmail = newText.toString().trim();

        // Trim runs first, so 52 characters with two trailing spaces stay untouched, while 51 real
        // characters are cut to 50; nothing happens during first launch.
        if (originEmail.length() > 50) {
            if(!ApplyToReporterActivity.isFirstLaunch(host)){
                String subEmail = originEmail.substring(0,50);
                ApplyToReporterActivity.getEmailEdit(host).setText(subEmail);
                ApplyToReporterActivity.getEmailEdit(host).setSelection(subEmail.length());
                host.toast("邮箱不能超过50个字符");
            }
        }
    }
}
