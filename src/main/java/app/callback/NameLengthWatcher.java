/*
 * Limits the trimmed name input to 10 characters, unless the activity reports a new submission.
 */
package app.callback;

import com.veldato.zhengan.activity.CertificationPersonalActivity;

import app.media.SingleTextWatcher;

public class NameLengthWatcher extends SingleTextWatcher {
    public final CertificationPersonalActivity owner;

    public NameLengthWatcher(CertificationPersonalActivity activity) {
        owner = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String content = s.toString().trim();
        // Example: an 11-character trimmed entry is cut to its first 10 characters and written
        // back with the cursor at the end, and a toast explains the limit. Trimming also removes
        // leading and trailing spaces from the rewritten text.
        if (content.length() > 10 && !CertificationPersonalActivity.isNewSubmission(owner)) {
            content = content.substring(0, 10);
            CertificationPersonalActivity.getNameInput(owner).setText(content);
            CertificationPersonalActivity.getNameInput(owner).setSelection(content.length());
            owner.toast("姓名不能超过10个字符");
        }
    }
}
