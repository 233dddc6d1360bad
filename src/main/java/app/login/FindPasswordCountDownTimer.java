/*
 * Runs the resend cooldown for the password-reset code button: the constructor takes the total
 * time and the interval in milliseconds, ticks relabel the button with the seconds left, and
 * finishing re-enables it with the label 获取验证码.
 */
package app.login;

import com.veldato.module.common.activity.FindPasswordActivity;

import app.timer.SafeCountDownTimer;

public class FindPasswordCountDownTimer extends SafeCountDownTimer {
    public final FindPasswordActivity activity;

    public FindPasswordCountDownTimer(FindPasswordActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        FindPasswordActivity.getCodeView(activity).setEnabled(true);
        FindPasswordActivity.getCodeView(activity).setText("获取验证码");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds are truncated, so 5999 ms remaining reads as 5.
        FindPasswordActivity.getCodeView(activity).setText("请" + millisUntilFinished / 1000 + "秒重试");
    }
}
