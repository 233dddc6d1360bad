/*
 * Text watcher for the service-scope field that writes a trimmed-length/200 counter into the
 * activity's protocol view. Outside the init state it cuts input to 200 characters and shows a
 * warning.
 */
package app.callback;

import com.veldato.zhengan.activity.CertificationCompanyActivity;

import app.media.SingleTextWatcher;

public class ServiceScopeWatcher extends SingleTextWatcher {
    public final CertificationCompanyActivity activity;

    public ServiceScopeWatcher(CertificationCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String protocolTxt = "0/200";
        if (s == null || s.toString().length() == 0) {

        } else {
            String content = s.toString().trim();
            protocolTxt = (content.length() + "/200");
            // Example: outside the init state, 205 characters become the first 200 and the counter
            // reads 200/200. During the init state they are kept and the counter reads 205/200.
            if (content.length() > 200) {
                if (!CertificationCompanyActivity.isInitState(activity)) {
                    String sub = content.substring(0, 200);
                    CertificationCompanyActivity.getServiceScopeEdit(activity).setText(sub);
                    CertificationCompanyActivity.getServiceScopeEdit(activity).setSelection(sub.length());
                    activity.toast("服务范围不能超过200个字符");
                    protocolTxt = ("200/200");
                }
            }
        }

        CertificationCompanyActivity.getProtocolView(activity).setText(protocolTxt);
    }
}
