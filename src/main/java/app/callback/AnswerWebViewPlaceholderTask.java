/*
 * Runnable that keeps a reference to an AnswerWebViewActivity; running it does nothing, whichever
 * thread or handler it is posted to.
 */
package app.callback;

import com.veldato.zhengan.activity.AnswerWebViewActivity;

public class AnswerWebViewPlaceholderTask implements Runnable {
    public final AnswerWebViewActivity activity;

    public AnswerWebViewPlaceholderTask(AnswerWebViewActivity answerWebViewActivity){
        this.activity = answerWebViewActivity;
    }

    @Override
    public void run() {


    }
}
