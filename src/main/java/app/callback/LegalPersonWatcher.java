/*
 * Limits the legal person name field of CertificationCompanyActivity to 10 characters while
 * typing, measured after trimming, with a toast when text is cut.
 */
package app.callback;

import com.veldato.zhengan.activity.CertificationCompanyActivity;

import app.media.SingleTextWatcher;

public class LegalPersonWatcher extends SingleTextWatcher {
    public final CertificationCompanyActivity activity;

    public LegalPersonWatcher(CertificationCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String trim = charSequence.toString().trim();
        // Not enforced while isInitState reports true; otherwise 12 characters are cut to the
        // first 10 with the cursor at the end.
        if (trim.length() > 10 && !CertificationCompanyActivity.isInitState(this.activity)) {
            String substring = trim.substring(0, 10);
            CertificationCompanyActivity.getLegalPersonEdit(this.activity).setText(substring);
            CertificationCompanyActivity.getLegalPersonEdit(this.activity).setSelection(substring.length());
            activity.toast("姓名不能超过10个字符");
        }
    }
}
