/*
 * Countdown for the resend-code button on the register screen. Each tick shows the remaining whole
 * seconds, and on finish the button is enabled again with its original text.
 */
package app.login;

import com.veldato.module.common.activity.RegisterActivity;

import app.timer.SafeCountDownTimer;

public class SmsCountDownTimer extends SafeCountDownTimer {
    public final RegisterActivity activity;

    public SmsCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        RegisterActivity.getCodeView(activity).setEnabled(true);
        RegisterActivity.getCodeView(activity).setText("获取验证码");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 59400 ms left shows 59.
        RegisterActivity.getCodeView(activity).setText("请" + millisUntilFinished / 1000 + "秒重试");
    }
}
