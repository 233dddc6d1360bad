/*
 * Phone registration screen. The user enters a phone number, an SMS code and a password, can
 * request a code, can show or hide the password, and must accept the licence agreement and privacy
 * policy, which appear as two tappable spans. initData creates a 60-second countdown timer and
 * builds the agreement text. onClick checks the input in a fixed order, then starts
 * RegisterCodeTask or RegisterRequestTask on a new thread. Static getters give outside code the
 * getCode view, the handler and the timer, and onDestroy cancels the timer.
 */
package com.veldato.module.common.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.Constant;
import com.veldato.zhengan.R;
import com.veldato.module.common.base.BaseActivity;

import app.login.AgreementSpan;
import app.login.PolicySpan;
import app.login.RegisterCodeTask;
import app.login.RegisterHandler;
import app.login.RegisterRequestTask;
import app.login.SmsCountDownTimer;
import app.common.util.StringUtils;
import app.timer.SafeCountDownTimer;

import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    public EditText useraccount, password, vericode;
    public CheckBox check;
    public TextView finish, getCode, user_protocol;
    public ImageView eyeIcon;
    public ImageView back;
    public boolean flag = false;
    /**
     * 0 means the password is masked and 1 means it is shown; each tap on the eye flips the value.
     */
    public int eyeState = 0;
    /**
     * Created in initData and cancelled in onDestroy, so initData must have run before the
     * activity is destroyed.
     */
    public SafeCountDownTimer timer;

    @SuppressLint("HandlerLeak")
    public Handler handler = new RegisterHandler(this);

    public static TextView getCodeView(RegisterActivity activity) {
        return activity.getCode;
    }

    public static Handler getHandler(RegisterActivity activity) {
        return activity.handler;
    }

    public static SafeCountDownTimer getTimer(RegisterActivity activity) {
        return activity.timer;
    }

    @Override
    public void initView() {
        setTitle("手机注册");
        useraccount = (EditText) $(R.id.user_account);
        vericode = (EditText) $(R.id.vericode);
        password = (EditText) $(R.id.password);
        check = (CheckBox) $(R.id.checkbox);
        finish = (TextView) $(R.id.finish);
        getCode = (TextView) $(R.id.getcode);
        user_protocol = (TextView) $(R.id.user_protocol);
        eyeIcon = (ImageView) $(R.id.iv_eye);
        back = (ImageView) $(R.id.back);
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        getCode.setOnClickListener(this);
        finish.setOnClickListener(this);
        eyeIcon.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // A total of 60000 ms with a tick every 1000 ms gives a 60-second countdown of 60 ticks.
        timer = new SmsCountDownTimer(this, 60000, 1000);

        // The header background is set only when a configuration has been loaded.
        if (Constant.isConfiguration && Constant.config != null) {
            setHeadBg(Constant.frame.getTop_bg_url(), (RelativeLayout) $(R.id.topbglayout));
        }

        String agreementTxt = getString(R.string.the_license_agreement);
        String policyTxt = getString(R.string.privacy_policy);
        String clickTxt = getString(R.string.and);

        // The two labels are joined by the "and" string, so each label's range is found with
        // indexOf in the combined text. For example, a 6-character agreement label and a
        // 1-character joiner give the agreement range 0–6, and the policy starts at 7.
        String allTxt = agreementTxt + clickTxt + policyTxt;

        // Both page addresses carry the department and app title from string resources as query
        // parameters.
        String agreement_url = "https://admin.example/static/app_agreement.html"+"?"+"department="+getString(R.string.department)+"&"+"APPNAME="+getString(R.string.app_title);
        String policy_url = "https://admin.example/static/app_privacy.html"+"?"+"department="+getString(R.string.department)+"&"+"APPNAME="+getString(R.string.app_title);

        int agreementStart = allTxt.indexOf(agreementTxt);
        int agreementEnd = agreementStart + agreementTxt.length();
        int policyStart = allTxt.indexOf(policyTxt);
        int policyEnd = policyStart + policyTxt.length();


        // Each range gets two spans: a blue foreground colour, and an AgreementSpan or PolicySpan
        // built with that range's address.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(allTxt);
        ForegroundColorSpan agreementSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_5d8ded));
        spannableString.setSpan(agreementSpan, agreementStart, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan policySpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_5d8ded));
        spannableString.setSpan(policySpan, policyStart, policyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AgreementSpan(this, agreement_url), agreementStart, agreementEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new PolicySpan(this, policy_url), policyStart, policyEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, click spans in a TextView do not receive taps.
        user_protocol.setMovementMethod(LinkMovementMethod.getInstance());
        user_protocol.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        // All three fields are read and trimmed on every click, including the eye and back
        // buttons.
        String account = useraccount.getText().toString().trim();
        String code = vericode.getText().toString().trim();
        String pwd = password.getText().toString().trim();

        // Requesting a code needs only a non-empty phone number; the number's format is not
        // checked here.
        if (v == getCode) {
            if ("".equals(account)) {
                toast("手机号不能为空");
                return;
            }
            sendCode(account);
        } else if (v == finish) {
            // The checks run in this order: phone, code, password, password pattern, agreement.
            // The first check that fails shows its toast and returns.
            if ("".equals(account)) {
                toast("手机号不能为空");
                return;
            }

            if ("".equals(code)) {
                toast("验证码不能为空");
                return;
            }
            // 密码验证
            if ("".equals(pwd)) {
                toast("密码不能为空");
                return;
            }
            // The lookaheads require at least one digit and one letter, and the character class
            // allows only 8 to 16 ASCII letters or digits. So "abc12345" passes, "abcdefgh" fails
            // because it has no digit, and "abc123" fails because it is only 6 long.
            String pwdPatten = "^(?=.*\\d)(?=.*[a-zA-Z])[a-zA-Z0-9]{8,16}$";
            boolean ismatch = Pattern.matches(pwdPatten, pwd);
            if (!ismatch) {
                toast("密码必须由字母和数字组成，且长度为8-16位");
                return;
            }
            // 协议
            if (!check.isChecked()) {
                toast("请同意软件许可服务协议和隐私政策");
                return;
            }
            register(account, pwd, code);
        } else if (v == eyeIcon) {
            // Switching the transformation method is followed by an explicit selection in both
            // directions. This leaves the cursor after the text, or at 0 when the field is empty.
            if (eyeState == 0) {
                eyeState = 1;
                password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                //密码可见
                String content = password.getText().toString();
                if (StringUtils.isEmpty(content)) {
                    password.setSelection(0);
                } else {
                    password.setSelection(content.length());//将光标移至文字末尾
                }
                eyeIcon.setImageResource(R.mipmap.icon_open_eye);
            } else {
                eyeState = 0;  //眼睛闭着，
                //点击一次了，说明要该状态了，由1变为0，
                password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                //不可见
                String content = password.getText().toString();
                if (StringUtils.isEmpty(content)) {
                    password.setSelection(0);
                } else {
                    password.setSelection(content.length());//将光标移至文字末尾
                }
                eyeIcon.setImageResource(R.mipmap.icon_close_eye);
            }
        } else if (v == back) {
            finish();
        }
    }

    /**
     * Runs RegisterCodeTask with the trimmed phone number on a new thread.
     */
    public void sendCode(String phone) {
        new Thread(new RegisterCodeTask(this, phone)).start();
    }

    /**
     * Runs RegisterRequestTask on a new thread with the phone, password and code, after every
     * check in onClick has passed.
     */
    public void register(String phone, String pwd, String code) {
        new Thread(new RegisterRequestTask(this, phone, pwd, code)).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer that initData created.
        timer.cancel();
    }
}
