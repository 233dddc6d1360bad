/*
 * Text watcher for the explanation field that writes a trimmed-length/200 counter into the status
 * view. Outside the activity's init state it also cuts input beyond 200 characters.
 */
package app.callback;

import com.veldato.zhengan.activity.CertificationCompanyActivity;

import app.media.SingleTextWatcher;

public class DescriptionWatcher extends SingleTextWatcher {
    public final CertificationCompanyActivity activity;

    public DescriptionWatcher(CertificationCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String txt = "0/200";
        // Null or empty text keeps the default 0/200. Whitespace-only text also counts as 0,
        // because the length is taken after trimming.
        if(s == null || s.toString().length() == 0){
        }else{
            String content = s.toString().trim();
            txt = (content.length() + "/200");
            if(content.length() > 200){
                // During the init state, longer text is kept and the counter shows its real
                // length, for example 230/200.
                if(!CertificationCompanyActivity.isInitState(activity)){
                    String sub = content.substring(0, 200);
                    CertificationCompanyActivity.getExplainEdit(activity).setText(sub);
                    CertificationCompanyActivity.getExplainEdit(activity).setSelection(sub.length());
                    activity.toast("说明不能超过200个字符");
                    txt = ("200/200");
                }
            }
        }

        CertificationCompanyActivity.getStatusView(activity).setText(txt);
    }
}
