/*
 * Lets a signed-in user change their password by reading three password fields, checking them
 * locally and sending them to the server; after that the session is dropped and the login screen
 * opens. Taps on the background and on submit both go through resetInputState first, which clears
 * focus, hides cursors and closes the keyboard. Two eye icons switch the new-password fields
 * between masked and plain text, and each icon keeps its own 0/1 flag. submitPassword stops at the
 * first failed check with a toast, so changePassword runs only with non-empty fields, a valid new
 * password and a matching confirmation.
 */
package com.veldato.zhengan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.requestbody.ChangeUserPwd;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.mvpnet.RetrofitManager;
import com.veldato.module.common.net.mvpnet.transformer.CommonTransformer;
import com.veldato.zhengan.R;

import app.common.event.LogoutEvent;
import app.common.util.StringUtils;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改密码界面
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    public TextView submit;
    public EditText oldpassword, newpassword, newpasswordtwice;

    public ImageView newPasswordToggle;
    public ImageView newPasswordTwiceToggle;

    /**
     * Tracks which field is being typed in; resetInputState sets it back to OUT whenever input is
     * dismissed.
     */
    public PasswordInputType inputType = PasswordInputType.OUT;

    /**
     * 0 means the first new-password field is masked and 1 means it is shown as plain text; the
     * field below keeps the same scheme for the confirmation field, and each is flipped by its own
     * eye icon.
     */
    public int newPasswordVisible = 0;
    public int newPasswordTwiceVisible = 0;

    enum PasswordInputType {
        OUT, OLD, NEW, AGINNEW
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
    }

    @Override
    public void initView() {
        submit = (TextView) $(R.id.rp_submit);
        oldpassword = (EditText) $(R.id.rp_oldpassword);
        newpassword = (EditText) $(R.id.rp_newpassword);
        newPasswordToggle = (ImageView) $(R.id.changepassword_newpassword_icon);
        newPasswordTwiceToggle = (ImageView) $(R.id.changepassword_newpassword_twice_icon);
        newpasswordtwice = (EditText) $(R.id.rp_newpasswordtwice);

        // These rows and the root layout send their taps to onClick, but only the root layout id
        // and the two icons have cases there, so taps on the other rows pass through the switch
        // with no effect.
        $(R.id.rp_oldpassword_one).setOnClickListener(this);
        $(R.id.rest_oldpassword1).setOnClickListener(this);
        $(R.id.rp_twicenewpassword_one).setOnClickListener(this);
        $(R.id.changepassword_layout).setOnClickListener(this);
        newPasswordToggle.setOnClickListener(this);
        newPasswordTwiceToggle.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        // Bound here rather than in initView, so it depends on initView having already assigned
        // submit.
        submit.setOnClickListener(this);
    }


    @Override
    public void initData() {
        setTitle("密码修改");
        // Applies the header background from the downloaded frame configuration, only when
        // configuration is enabled and loaded.
        if (Constant.isConfiguration && Constant.config != null) {
            setHeadBg(Constant.frame.getTop_bg_url(), (RelativeLayout) $(R.id.topbar));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rp_submit://修改密码
                // Resets input before validating, so the keyboard closes whether or not the checks
                // pass.
                resetInputState();
                submitPassword();
                break;
            case R.id.changepassword_layout:
                resetInputState();
                break;
            case R.id.changepassword_newpassword_icon:
                if (newPasswordVisible == 0) {
                    newPasswordVisible = 1;
                    // Swapping the transformation method moves the cursor, so it is placed back at
                    // the end of the text; an empty field takes position 0, its only valid index.
                    newpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    String password = newpassword.getText().toString();
                    if (StringUtils.isEmpty(password)) {
                        newpassword.setSelection(0);
                    } else {
                        newpassword.setSelection(password.length());
                    }
                    newPasswordToggle.setImageResource(R.mipmap.password_visible);
                } else {
                    newPasswordVisible = 0;
                    // Masks the text again and repositions the cursor the same way as above.
                    newpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    String password = newpassword.getText().toString();
                    if (StringUtils.isEmpty(password)) {
                        newpassword.setSelection(0);
                    } else {
                        newpassword.setSelection(password.length());
                    }
                    newPasswordToggle.setImageResource(R.mipmap.password_invisible);
                }
                break;
            case R.id.changepassword_newpassword_twice_icon:
                if (newPasswordTwiceVisible == 0) {
                    newPasswordTwiceVisible = 1;
                    // Same show/hide toggle as for the first new-password field, but with its own
                    // flag and icon.
                    newpasswordtwice.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    String password = newpasswordtwice.getText().toString();
                    if (StringUtils.isEmpty(password)) {
                        newpasswordtwice.setSelection(0);
                    } else {
                        newpasswordtwice.setSelection(password.length());
                    }
                    newPasswordTwiceToggle.setImageResource(R.mipmap.password_visible);
                } else {
                    newPasswordTwiceVisible = 0;
                    newpasswordtwice.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    String password = newpasswordtwice.getText().toString();
                    if (StringUtils.isEmpty(password)) {
                        newpasswordtwice.setSelection(0);
                    } else {
                        newpasswordtwice.setSelection(password.length());
                    }
                    newPasswordTwiceToggle.setImageResource(R.mipmap.password_invisible);
                }
                break;
        }
    }

    public final void resetInputState() {
        // Clearing focus and hiding the cursors together leave no field looking active; the
        // keyboard is hidden last, through whatever view holds focus at that moment.
        oldpassword.clearFocus();
        newpassword.clearFocus();
        newpasswordtwice.clearFocus();
        inputType = PasswordInputType.OUT;
        oldpassword.setCursorVisible(false);
        newpassword.setCursorVisible(false);
        newpasswordtwice.setCursorVisible(false);
        hideKeyboard(ChangePasswordActivity.this);
    }

    /**
     * 校验输入的密码，然后提交修改
     */
    public final void submitPassword() {
        String old = oldpassword.getText().toString();
        String newPasswd = newpassword.getText().toString();
        String againNew = newpasswordtwice.getText().toString();

        // Checks run in order and return at the first failure, so one tap shows at most one toast;
        // only exactly empty text is rejected here.
        if ("".equals(old)) {
            toast("请输入原密码");
            return;
        }
        if ("".equals(newPasswd)) {
            toast("请输入新密码");
            return;
        }
        if ("".equals(againNew)) {
            toast("请再次输入新密码");
            return;
        }

        // Requires 8 to 16 characters, only ASCII letters and digits, with at least one digit and
        // one letter: "abc12345" passes, "abcdefgh" fails because it has no digit, and "abc_1234"
        // fails on the underscore.
        String PASSWORD_PATTERN = "^(?=.*\\d)(?=.*[a-zA-Z])[a-zA-Z0-9]{8,16}$";
        if (!Pattern.matches(PASSWORD_PATTERN, newPasswd)) {
            toast("密码必须由字母和数字组成，且长度为8-16位");
            return;
        }

        // Compared only after the pattern check, so a mismatch is reported only once the first new
        // password is itself valid.
        if (!newPasswd.equals(againNew)) {
            toast("两次输入的密码不一样");
            return;
        }
        changePassword(old, newPasswd);
    }

    /**
     * 收回输入法
     */
    public final void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // When no view has focus, a null token is passed instead of calling getWindowToken on
        // null.
        imm.hideSoftInputFromWindow((null == activity.getCurrentFocus()) ? null
                : activity.getCurrentFocus().getWindowToken(), 0);
    }

    public final void changePassword(String oldpass, String newpass) {
        // Sends the request through RetrofitManager's shared service and shapes it with
        // CommonTransformer; the first lambda handles success and the second any error.
        RetrofitManager.INSTANCE.getService().changeUserPwd(new ChangeUserPwd(oldpass, newpass))
                .compose(new CommonTransformer<>()).subscribe(
                s -> {
                    toast("密码修改成功");
                    // On success the old session ends: the login screen starts, the cached user is
                    // cleared, a LogoutEvent goes out on the default EventBus and this screen
                    // finishes.
                    Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                    startActivity(intent);
                    Constant.user = null;
                    EventBus.getDefault().post(new LogoutEvent());
                    finish();
                }, throwable -> {
                    // A failure only shows a toast; the fields keep their contents so the user can
                    // try again.
                    toast("密码修改失败");
                });

    }
}
