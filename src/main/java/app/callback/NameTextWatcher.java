/*
 * Caps the trimmed name field of the reporter application screen at 10 characters, writes the cut
 * text back and warns with a toast.
 */
package app.callback;

import com.veldato.zhengan.activity.ApplyToReporterActivity;

import app.media.SingleTextWatcher;

/**
 * 申请记者页面，姓名文本监听器
 */
public class NameTextWatcher extends SingleTextWatcher {

    public final ApplyToReporterActivity host;

    public NameTextWatcher(ApplyToReporterActivity host) {
        super();
        this.host = host;
    }

    @Override
    public void onTextChanged(CharSequence newText, int start, int before, int count) {
        String name = newText.toString().trim();
        // Trim runs first, so 11 letters become the first 10 with the caret at the end; while the
        // host reports first launch, nothing is changed.
        if (name.length() > 10) {
            if(!ApplyToReporterActivity.isFirstLaunch(host)){
                String subName = name.substring(0,10);
                ApplyToReporterActivity.getNameEdit(host).setText(subName);
                ApplyToReporterActivity.getNameEdit(host).setSelection(subName.length());
                host.toast("姓名不能超过10个字符");
            }
        }
    }
}
