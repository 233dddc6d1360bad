/*
 * Maps the four quick-login dialog buttons to MainActivity actions: QQ login, the helper's quick
 * login, recording the current time under Constant.QUIKLOGINTIME in shared preferences, and
 * opening LoginActivity. Each action dismisses the dialog after doing its work.
 */
package app.callback;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.zhengan.activity.MainActivity;
import com.veldato.zhengan.widget.QuickLoginDialog;

import app.common.util.SharedPrefs;

public class QuickLoginClickHandler implements QuickLoginDialog.DialogActionListener {
    public final MainActivity owner;

    public QuickLoginClickHandler(MainActivity activity) {
        owner = activity;
    }

    @Override
    public void onFirstAction(View view, Dialog dialog) {
        owner.loginByQQ();
        dialog.dismiss();
    }

    @Override
    public void onSecondAction(View view, Dialog dialog) {
        owner.helper.quickLogin();
        dialog.dismiss();
    }

    @Override
    public void onThirdAction(View view, Dialog dialog) {
        // The stored value is System.currentTimeMillis, in milliseconds since the epoch.
        SharedPrefs.put(owner, Constant.QUIKLOGINTIME, System.currentTimeMillis());
        dialog.dismiss();
    }

    @Override
    public void onFourthAction(View view, Dialog dialog) {
        owner.startActivity(new Intent(owner, LoginActivity.class));
        dialog.dismiss();
    }
}
