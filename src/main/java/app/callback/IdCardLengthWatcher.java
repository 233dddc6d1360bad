/*
 * Caps the ID number field at 18 characters after trimming, unless the activity reports a new
 * submission.
 */
package app.callback;

import com.veldato.zhengan.activity.CertificationPersonalActivity;

import app.media.SingleTextWatcher;

public class IdCardLengthWatcher extends SingleTextWatcher {
    public final CertificationPersonalActivity owner;

    public IdCardLengthWatcher(CertificationPersonalActivity activity) {
        owner = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String content = s.toString().trim();
        // Example: a 19th character gives a trimmed length of 19, so the text is cut to its first
        // 18 characters and written back with the cursor at the end, and a toast states the limit.
        // Trimming also drops leading and trailing spaces from the rewritten value.
        if (content.length() > 18 && !CertificationPersonalActivity.isNewSubmission(owner)) {
            content = content.substring(0, 18);
            CertificationPersonalActivity.getIdNumberInput(owner).setText(content);
            CertificationPersonalActivity.getIdNumberInput(owner).setSelection(content.length());
            owner.toast("身份证号码不能超过18位");
        }
    }
}
