/*
 * Text watcher that caps the name field at 50 trimmed characters, truncating the text and warning
 * the user unless the activity is in its init state.
 */
package app.callback;

import com.veldato.zhengan.activity.CertificationCompanyActivity;

import app.media.SingleTextWatcher;

public class NameLengthWatcher2 extends SingleTextWatcher {
    public final CertificationCompanyActivity activity;

    public NameLengthWatcher2(CertificationCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String content = s.toString().trim();
        if (content.length() > 50) {
            if (!CertificationCompanyActivity.isInitState(activity)) {
                String sub = content.substring(0, 50);
                // The re-entrant call from setText sees exactly 50 characters and returns. For
                // example, 55 typed characters leave the first 50, with the cursor after them.
                CertificationCompanyActivity.getNameEdit(activity).setText(sub);
                CertificationCompanyActivity.getNameEdit(activity).setSelection(sub.length());
                activity.toast("名称不能超过50个字符");
            }
        }
    }
}
