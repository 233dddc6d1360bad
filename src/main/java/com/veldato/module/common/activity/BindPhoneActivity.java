/*
 * Screen that binds a phone number using the loginType and openid handed over in the launching
 * intent. initData reads those extras and creates a countdown timer of 60 seconds that ticks once
 * a second. The code button posts the phone to the bind-code endpoint with SendCodeCallback2. The
 * finish button checks phone, code and password before posting all five values to the bind
 * endpoint with a BindPhoneRequestCallback, which also receives loginType and openid. The eye
 * button switches password masking, and onDestroy cancels the timer.
 */
package com.veldato.module.common.activity;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.Constant;
import com.veldato.zhengan.R;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;

import app.login.BindPhoneCountDownTimer;
import app.login.BindPhoneRequestCallback;
import app.login.SendCodeCallback2;
import app.common.util.StringUtils;
import app.timer.SafeCountDownTimer;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener{

    public EditText useraccount;
    public EditText vericode;
    public TextView finish;
    public TextView getcode;
    public ImageView back;
    public ImageView close;
    public SafeCountDownTimer timer;
    public EditText password;
    /**
     * 0 means the password is masked and 1 means it is shown; the close button flips it in
     * onClick.
     */
    public int passwordVisible = 0;
    /**
     * loginType and openid come from intent extras and are null if the launcher left them out;
     * org.json's put drops a key whose value is null, so that key is then missing from the bind
     * request.
     */
    public String loginType;
    public String openid;

    /**
     * Static accessors return the code button and the timer to code that holds only the activity.
     */
    public static TextView getCodeView(BindPhoneActivity activity) {
        return activity.getcode;
    }

    public static SafeCountDownTimer getTimer(BindPhoneActivity activity) {
        return activity.timer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindphone);
    }


    @Override
    public void initData() {
        setTitle("绑定手机号");
        if(Constant.isConfiguration&&Constant.config!=null){
            setHeadBg(Constant.frame.getTop_bg_url(), (RelativeLayout) $(R.id.topbglayout));
        }
        loginType=getIntent().getStringExtra("loginType");
        openid=getIntent().getStringExtra("openid");
        // 60000 ms total with a 1000 ms interval gives 60 one-second ticks.
        timer =new BindPhoneCountDownTimer(this, 60000L, 1000L);

    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        getcode.setOnClickListener(this);
        finish.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    @Override
    public void initView() {

        useraccount = $(R.id.user_account);
        vericode = $(R.id.vericode);
        finish = $(R.id.finish);
        getcode = $(R.id.getcode);
        back = $(R.id.back);
        password = $(R.id.et_password);
        close = $(R.id.close);
        TextView tv_bind_phone = $(R.id.tv_bind_phone);
        tv_bind_phone.setText("如果该手机未注册过，将生成新的" + getString(R.string.app_title) + "账号");
    }

    @Override
    public void onClick(View view) {
        // All three inputs are read and trimmed on every click, even for back and the eye button,
        // so input made only of spaces counts as empty.
        String account = useraccount.getText().toString().trim();
        String vericodestr = vericode.getText().toString().trim();
        String passwordStr = password.getText().toString().trim();
        if (view == getcode) {
            if ("".equals(account)) {
                toast("手机号不能为空");
                return;
            }else {
                sendVerificationCode(account);
            }
        } else if (view == finish) {
            if(StringUtils.isEmpty(account)){
                toast("手机号不能为空");
                return;
            }
            if(StringUtils.isEmpty(vericodestr)){
                toast("验证码不能为空");
                return;
            }
            if(StringUtils.isEmpty(passwordStr)){
                toast("密码不能为空");
                return;
            }
          // The pattern needs at least one digit and one ASCII letter, allows only letters and
          // digits, and needs 8 to 16 characters. For example, "abc12345" passes, "abcdefgh" fails
          // for lacking a digit, "abc123" is too short and "abc_1234" fails on the underscore.
          // Because the value was trimmed, surrounding spaces are dropped before both the check
          // and the request.
          String ex = "^(?=.*\\d)(?=.*[a-zA-Z])[a-zA-Z0-9]{8,16}$";
            if(!Pattern.matches(ex,passwordStr)){
                toast("密码必须由字母和数字组成，且长度为8-16位");
                return;
            }
            bindPhone(account,passwordStr,loginType,vericodestr,openid);
        }else if(view==back){
            finish();
        }else if(view==close){
            // Both branches swap the transformation method and then put the cursor back at the end
            // of the text, or at 0 when it is empty, because swapping the method can move the
            // cursor.
            if (passwordVisible == 0) {
                passwordVisible = 1;
                password.setTransformationMethod(HideReturnsTransformationMethod
                        .getInstance());

                String str=password.getText()
                        .toString();
                if(StringUtils.isEmpty(str)){
                    password.setSelection(0);
                }else {
                    password.setSelection(str.length());
                }

                // The icon shows the new state: an open eye once the text is visible, a closed eye
                // once it is masked.
                close.setImageResource(R.mipmap.icon_open_eye);

            } else {
                passwordVisible = 0;
                password.setTransformationMethod(PasswordTransformationMethod
                        .getInstance());
                String str=password.getText()
                        .toString();
                if(StringUtils.isEmpty(str)){
                    password.setSelection(0);
                }else {
                    password.setSelection(str.length());
                }

                close.setImageResource(R.mipmap.icon_close_eye);
            }
        }
    }

    /**
     * 获取验证码
     */
    public  void sendVerificationCode(String phone) {
        // Only the phone is sent; if put throws JSONException, the trace is printed and the
        // request is still posted with whatever the object holds.
        String phoneUrl = Constant.URL + "app/user/getAuthorizedLoginBindPhoneCode";
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("phone",phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(phoneUrl, jsonObject, new SendCodeCallback2(this));
    }

    /**
     * 绑定手机号
     */
    public void bindPhone(String phone,String password,String loginType,String code,String openid){
        // The bind payload carries phone, loginType, code, openid and password.
        String phoneUrl = Constant.URL + "app/user/authorizedLoginBindPhone";
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("phone",phone);
            jsonObject.put("loginType",loginType);
            jsonObject.put("code",code);
            jsonObject.put("openid",openid);
            jsonObject.put("password",password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(phoneUrl, jsonObject, new BindPhoneRequestCallback(this,loginType,openid));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from ticking after the screen is gone.
        timer.cancel();
    }

}
