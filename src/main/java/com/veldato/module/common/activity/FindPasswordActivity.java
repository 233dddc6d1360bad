/*
 * Password-reset screen. The code button posts the phone to the forget-password code endpoint with
 * a FindPasswordSendCodeCallback. The submit button checks phone, code and new password, requires
 * the confirmation to match, then runs a FindPasswordTask on a new thread. initData creates a
 * countdown timer of 60 seconds that ticks once a second. The handler field is a
 * FindPasswordResultHandler bound to this activity, and static getters return it along with the
 * code button and the timer.
 */
package com.veldato.module.common.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.Constant;
import com.veldato.zhengan.R;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;

import app.login.FindPasswordCountDownTimer;
import app.login.FindPasswordResultHandler;
import app.login.FindPasswordTask;
import app.login.FindPasswordSendCodeCallback;
import app.timer.SafeCountDownTimer;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPasswordActivity extends BaseActivity implements View.OnClickListener{
    public ImageView back;
    public EditText user_account;
    public EditText vericode;
    public TextView getcode;
    public EditText newpassword;
    public EditText comfirmpwd;
    public TextView submit;

    public SafeCountDownTimer timer;

    @SuppressLint("HandlerLeak")
    public Handler handler = new FindPasswordResultHandler(this);

    public static TextView getCodeView(FindPasswordActivity activity) {
        return activity.getcode;
    }

    public static Handler getHandler(FindPasswordActivity activity) {
        return activity.handler;
    }

    public static SafeCountDownTimer getTimer(FindPasswordActivity activity) {
        return activity.timer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpassword);

    }

    @Override
    public void initData() {
        if(Constant.isConfiguration&&Constant.config!=null){
            setHeadBg(Constant.frame.getTop_bg_url(), (RelativeLayout) $(R.id.topbglayout));
        }
        // 60000 ms total with a 1000 ms interval gives 60 one-second ticks.
        timer = new FindPasswordCountDownTimer(this, 60000L, 1000L);
    }

    @Override
    public void initListener() {
        submit.setOnClickListener(this);
        getcode.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void initView() {

        TextView title = $(R.id.title);
        title.setText("找回密码");
        back = $(R.id.back);
        user_account = $(R.id.user_account);
        vericode = $(R.id.vericode);
        getcode = $(R.id.getcode);
        comfirmpwd = $(R.id.comfirmpwd);
        newpassword = $(R.id.newpassword);
        submit = $(R.id.submit);
    }

    @Override
    public void onClick(View v) {
        String account = user_account.getText().toString().trim();
        String vericodestr = vericode.getText().toString().trim();
        String newpasswordstr = newpassword.getText().toString().trim();
        // Unlike the other inputs, the confirmation is not trimmed, so it must equal the trimmed
        // new password exactly; "abc12345 " against "abc12345" fails the comparison below.
        String comfirmpwdstr = comfirmpwd.getText().toString();
        if (v == getcode) {
            if("".equals(account)){
                toast("手机号不能为空");
                return;
            }else {
                requestCode(account);
            }
        } else if (v == submit) {
            if("".equals(account)){
                toast("手机号不能为空");
                return;
            }
            if("".equals(vericodestr)){
                toast("验证码不能为空");
                return;
            }
            if("".equals(newpasswordstr)){
                toast("密码不能为空");
                return;
            }
            // Same rule as the bind screen: letters and digits only, at least one of each, 8 to 16
            // characters.
            String ex = "^(?=.*\\d)(?=.*[a-zA-Z])[a-zA-Z0-9]{8,16}$";
            if(!Pattern.matches(ex,newpasswordstr)){
                toast("密码必须由字母和数字组成，且长度为8-16位");
                return;
            }
            // The match check runs after the format check, so the mismatch message appears only
            // for a password that is already valid.
            if(!newpasswordstr.equals(comfirmpwdstr)){
                toast("两次输入的密码不相同");
                return;
            }
            // Arguments go as phone, new password, code, matching resetPassword's parameter order
            // rather than the order of the checks.
            resetPassword(account,newpasswordstr,vericodestr);
        }else if(v==back){
            finish();
        }
    }

    /**
     * 获取验证码
     */
    public void requestCode(String phone){
        // Only the phone is sent; on JSONException the trace is printed and the request is still
        // posted.
        String phoneUrl=Constant.URL +"app/user/getForgetPasswordCode";
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("phone",phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(phoneUrl,jsonObject,new FindPasswordSendCodeCallback(this));
    }

    public void resetPassword(String phoneNumber, String password, String code) {
        // The reset runs on a new thread, off the main thread.
        new Thread(new FindPasswordTask(this,phoneNumber,password,code)).start();
    }

}
