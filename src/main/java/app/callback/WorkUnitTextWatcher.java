/*
 * Caps the trimmed work unit field of the reporter application screen at 50 characters, writes the
 * cut text back and warns with a toast.
 */
package app.callback;

import com.veldato.zhengan.activity.ApplyToReporterActivity;

import app.media.SingleTextWatcher;

/**
 * 申请记者页面，工作单位文本监听器
 */
public class WorkUnitTextWatcher extends SingleTextWatcher {

    public final ApplyToReporterActivity host;

    public WorkUnitTextWatcher(ApplyToReporterActivity host) {
        super();
        this.host = host;
    }

    @Override
    public void onTextChanged(CharSequence newText, int start, int before, int count) {
        String companyName = newText.toString().trim();

        // Trim runs first, so 52 characters with two leading spaces stay untouched, while 51 real
        // characters are cut to the first 50; while the host reports first launch, nothing is
        // changed.
        if (companyName.length() > 50) {
            if(!ApplyToReporterActivity.isFirstLaunch(host)){
                String subCompanyName = companyName.substring(0,50);
                ApplyToReporterActivity.getCompanyEdit(host).setText(subCompanyName);
                ApplyToReporterActivity.getCompanyEdit(host).setSelection(subCompanyName.length());
                host.toast("工作单位不能超过50个字符");
            }
        }
    }
}
