/*
 * Drives the verification-code button on the phone-binding screen during the resend cooldown: each
 * tick shows the whole seconds left, and finishing re-enables the button and resets its label to
 * 获取验证码.
 */
package app.login;

import com.veldato.module.common.activity.BindPhoneActivity;

import app.timer.SafeCountDownTimer;

public class BindPhoneCountDownTimer extends SafeCountDownTimer {
    public final BindPhoneActivity activity;

    public BindPhoneCountDownTimer(BindPhoneActivity activity, long count, long duration) {
        super(count, duration);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        BindPhoneActivity.getCodeView(activity).setEnabled(true);
        BindPhoneActivity.getCodeView(activity).setText("获取验证码");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 5999 ms remaining shows as 5 seconds.
        BindPhoneActivity.getCodeView(activity).setText("请" + millisUntilFinished / 1000 + "秒重试");
    }
}
