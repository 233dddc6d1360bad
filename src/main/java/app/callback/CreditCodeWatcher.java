/*
 * Text watcher that caps the company credit-code field at 18 characters, measured after trimming.
 * Unless the activity is in its init state, it cuts the text back and warns the user.
 */
package app.callback;

import com.veldato.zhengan.activity.CertificationCompanyActivity;

import app.media.SingleTextWatcher;

public class CreditCodeWatcher extends SingleTextWatcher {
    public final CertificationCompanyActivity activity;

    public CreditCodeWatcher(CertificationCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String content = s.toString().trim();
        if (content.length() > 18) {
            if(!CertificationCompanyActivity.isInitState(activity)){
                String sub = content.substring(0, 18);
                // setText fires this watcher again, but the 18-character text passes the check, so
                // it stops. For example, 20 typed characters become the first 18, with the cursor
                // at the end.
                CertificationCompanyActivity.getCreditCodeEdit(activity).setText(sub);
                CertificationCompanyActivity.getCreditCodeEdit(activity).setSelection(sub.length());
                activity.toast("统一信用代码不能超过18位");
            }
        }
    }
}
