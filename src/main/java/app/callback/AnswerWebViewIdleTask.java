/*
 * Runnable bound to an AnswerWebViewActivity whose run method performs no work when it is
 * executed.
 */
package app.callback;

import com.veldato.zhengan.activity.AnswerWebViewActivity;

public class AnswerWebViewIdleTask implements Runnable {
    public final AnswerWebViewActivity activity;

    public AnswerWebViewIdleTask(AnswerWebViewActivity answerWebViewActivity){
        this.activity = answerWebViewActivity;
    }

    @Override
    public void run() {
    }
}
