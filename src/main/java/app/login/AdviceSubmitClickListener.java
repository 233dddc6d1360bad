/*
 * Checks the feedback box on click and, if it holds more than whitespace, hands its text to the
 * activity to submit.
 */
package app.login;

import android.view.View;

import com.veldato.module.common.activity.AdviceActivity;

public class AdviceSubmitClickListener implements View.OnClickListener {
    public final AdviceActivity activity;

    public AdviceSubmitClickListener(AdviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String contentText = AdviceActivity.getAdvice(activity).getContentText().trim();
        if ("".equals(contentText)) {
            activity.toast("请输入反馈意见");
            return;
        }
        // The trim is used only for the emptiness check, and the untrimmed text is what gets
        // submitted, so "  hi " is sent with its spaces.
        activity.submitAdvice(AdviceActivity.getAdvice(activity).getContentText());
    }
}
