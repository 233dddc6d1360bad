/*
 * After each edit to the question text, warns with a toast once the untrimmed length reaches 200;
 * the text itself is not shortened here.
 */
package app.callback;

import android.text.Editable;

import com.veldato.zhengan.activity.QuestionToReporterActivity;

import app.media.AfterTextWatcher;
import app.common.util.ToastUtil;

public class QuestionTextWatcher extends AfterTextWatcher {
    public final QuestionToReporterActivity activity;

    public QuestionTextWatcher(QuestionToReporterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.toString().length() >= 200) {
            ToastUtil.show("字数不能超过200");
        }
    }
}
