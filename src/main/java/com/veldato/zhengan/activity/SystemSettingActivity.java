/*
 * Settings screen that turns the push switch into a server request, shows or hides the logout
 * button by whether Constant.user holds a user, and opens the agreement, license, account binding,
 * download and about screens from its rows. Views are bound in initView, while initData registers
 * with the event bus and loads the stored push flag; initListener depends on both. Logout clears
 * the in-memory user and token, the saved login fields and the web cookies, then posts ExitEvent
 * and RefreshUserEvent. This screen also receives ExitEvent and hides its own logout button.
 */
package com.veldato.zhengan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.RefreshUserEvent;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.module.common.activity.UserProtocolWebViewActivity;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.zhengan.R;
import com.veldato.zhengan.widget.SimpleAskDialog;

import app.storage.RecordCache;
import app.common.event.ExitEvent;
import app.common.util.SharedPrefs;
import app.common.util.InteractionApi;
import app.callback.PushSettingListener;
import app.media.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemSettingActivity extends BaseActivity implements View.OnClickListener {



    public TextView logoutButton;
    public ConstraintLayout agreementLayout;


    public ConstraintLayout licenseLayout;

    public ConstraintLayout bindAccountLayout;
    public ConstraintLayout downloadLayout;
    public ConstraintLayout about;
    public ImageView ivBack;

    /**
     * Shared record cache set in initData; savePushStatus reads the push registration id from it,
     * and getPrefs hands it to callback classes.
     */
    public RecordCache preferences;
    /**
     * Shows the stored push flag, which defaults to on when nothing has been saved.
     */
    public Switch pushSwitch;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        StatusBarUtils.initStatusBar(this);







        setTitlelayoutVisible(false);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in initData so the event bus stops delivering to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();


        // Checked on every resume, so the button follows a login or logout done on another screen.
        if (Constant.user!=null){
        logoutButton.setVisibility(View.VISIBLE);
    }else {
        logoutButton.setVisibility(View.GONE);
    }

    }

    /**
     * Runs on the main thread because it changes a view; it also fires for the logout started from
     * this screen, since that posts ExitEvent too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ExitEvent dataEvent) {
        InteractionApi.loadDemandChannels();
        logoutButton.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        logoutButton = $(R.id.area_choose_title_right);

        pushSwitch = $(R.id.switch_button);

        agreementLayout = $(R.id.user_agreement_layout);
        licenseLayout = $(R.id.license_layout);
        bindAccountLayout = $(R.id.bind_account_layout);
        downloadLayout = $(R.id.audio_download_layout);

        about = $(R.id.about_layout);
        ivBack = $(R.id.image_title_left);
    }

    @Override
    public void initData() {
        // Must run before any ExitEvent is posted, or refresh will not receive it; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        preferences = RecordCache.getInstance();

        // The boolean is read under Constant.JGPushStatus, with true as the default when the key
        // is absent.
        boolean pushOn = preferences.getBoolean(Constant.JGPushStatus, true);
        pushSwitch.setChecked(pushOn);


    }

    @Override
    public void initListener() {
        // A click listener rather than a change listener, so only user taps send a request and
        // setChecked in initData sends none; isChecked already holds the new state when the click
        // arrives.
        pushSwitch.setOnClickListener(v -> savePushStatus(pushSwitch.isChecked()));

        logoutButton.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
        licenseLayout.setOnClickListener(this);
        bindAccountLayout.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
        about.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        // Each case matches one view bound in initView; an unknown id does nothing.
        switch (v.getId()) {

            case R.id.area_choose_title_right:
                showLogoutDialog();
                break;
            case R.id.user_agreement_layout: {

                // The agreement page opens in a web view screen, with the department and app name
                // strings passed as query parameters.
                String userAgreementUrl = "https://app-privacypolicy.example/#/Infor/agreement?department=" + getString(R.string.app_department) + "&APPNAME=" + getString(R.string.two_names);
                Intent userAgreementIntent = new Intent(this, UserProtocolWebViewActivity.class);
                userAgreementIntent.putExtra("url", userAgreementUrl);
                userAgreementIntent.putExtra("title", getString(R.string.user_agreement_title));
                startActivity(userAgreementIntent);
                break;
            }



            case R.id.license_layout: {
                String softRegistrationUrl = "https://app-privacypolicy.example/#/Infor/softwareLicense?department=" + getString(R.string.app_department) +"&APPNAME=" + getString(R.string.two_names);
                Intent softRegistrationIntent = new Intent(this, UserProtocolWebViewActivity.class);
                softRegistrationIntent.putExtra("url", softRegistrationUrl);
                softRegistrationIntent.putExtra("title", getString(R.string.software_copyright_title));
                startActivity(softRegistrationIntent);
                break;
            }

            case R.id.bind_account_layout:

                // Binding a social account needs a logged-in user, so without one the login screen
                // opens instead.
                if (Constant.user == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                }else{
                    startActivity(new Intent(this,BindSocialAccountActivity.class));
                }

                break;
            case R.id.audio_download_layout:

                Intent intent = new Intent(this, AudioDownLoadManagerActivity.class);
                startActivity(intent);

                break;
            case R.id.about_layout:

                Intent aboutIntent = new Intent(this, AboutActivity.class);
                startActivity(aboutIntent);

                break;
            case R.id.image_title_left:
                finish();
                break;



        }

    }


    // Reports the push on/off choice for this device's push registration id to the server.
    public final void savePushStatus(
           boolean isOn) {

       String registerUrl = Constant.URL + "app/PushJiguangConfig/saveInfo";

        // An empty id is sent when no registration id has been stored.
        String regId = preferences.getString(Constant.JGRegId, "");
        JSONObject data = new JSONObject();

        try {
            data.put("registrationId", regId);
            // Carries the switch state at the moment of the tap, e.g. false right after the user
            // turns the switch off.
            data.put("flagPush", isOn);
            data.put("appType", "android");

            Log.d("savePushStatus", "" + data.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // PushSettingListener receives this activity so it can handle the reply.
        RequestUtils.postRequest(registerUrl, data, new PushSettingListener(this));
    }




    public final void showLogoutDialog() {
        // The confirm action clears state only if a user is logged in; the dialog is dismissed
        // either way.
        SimpleAskDialog simpleAskDialog = new SimpleAskDialog(this, "您确认要退出登录吗？", dialog -> {
            if (Constant.user != null) {
                Constant.user = null;

                Constant.usertoken = "";

                // Drops the saved login fields so they no longer hold this account's name,
                // password, login type or openid.
                SharedPrefs.remove(this, "name");
                SharedPrefs.remove(this, "password");
                SharedPrefs.remove(this, "loginType");
                SharedPrefs.remove(this, "openid");


                toast("退出登录成功");


                // Also delivered to refresh in this activity, which hides the logout button.
                EventBus.getDefault().post(new ExitEvent());



                EventBus.getDefault().post(new RefreshUserEvent("logout"));



                // Removes web-view cookies so pages opened later do not send this account's
                // session cookies.
                clearCookies();
            }
            dialog.dismiss();
        });
        simpleAskDialog.show();
    }



    public void clearCookies() {

        // createInstance sets up the legacy sync manager, which older Android versions need before
        // CookieManager is used; removeAllCookie then deletes every stored cookie.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

    // 供回调类访问的方法
    public static RecordCache getPrefs(SystemSettingActivity activity) { return activity.preferences; }
}
