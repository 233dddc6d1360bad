/*
 * Limits the ID card number field of CertificationCompanyActivity to 18 characters while the user
 * types, measured after trimming, with a toast when text is cut.
 */
package app.callback;

import com.veldato.zhengan.activity.CertificationCompanyActivity;

import app.media.SingleTextWatcher;

public class IdCardNumberWatcher extends SingleTextWatcher {
    public final CertificationCompanyActivity activity;

    public IdCardNumberWatcher(CertificationCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String trim = charSequence.toString().trim();
        // The limit is skipped while isInitState reports true; otherwise 20 characters become the
        // first 18 with the cursor at the end.
        if (trim.length() > 18 && !CertificationCompanyActivity.isInitState(this.activity)) {
            String substring = trim.substring(0, 18);
            CertificationCompanyActivity.getIdCardNumberEdit(this.activity).setText(substring);
            CertificationCompanyActivity.getIdCardNumberEdit(this.activity).setSelection(substring.length());
            activity.toast("身份证号码不能超过18位");
        }
    }
}
