/*
 * Caps the trimmed address field of the reporter application screen at 100 characters, writes the
 * cut text back into the field and warns the user with a toast.
 */
package app.callback;

import com.veldato.zhengan.activity.ApplyToReporterActivity;

import app.media.SingleTextWatcher;

/**
 * 申请记者页面，地址文本监听器
 */
public class AddressTextWatcher extends SingleTextWatcher {
    public final ApplyToReporterActivity host;

    public AddressTextWatcher(ApplyToReporterActivity host) {
        super();
        this.host = host;
    }

    @Override
    public void onTextChanged(CharSequence newText, int start, int before, int count) {
        String address = newText.toString().trim();
        // Length is counted after trim, so leading and trailing spaces never count, and 101 real
        // characters are cut to the first 100.
        if (address.length() > 100) {
            // While the host reports first launch, long text is left as it is and no toast is
            // shown.
            if(!ApplyToReporterActivity.isFirstLaunch(host)){
                String subName = address.substring(0,100);
                ApplyToReporterActivity.getAddressEdit(host).setText(subName);
                ApplyToReporterActivity.getAddressEdit(host).setSelection(subName.length());
                host.toast("地址不能超过100个字符");
            }
        }
    }
}
