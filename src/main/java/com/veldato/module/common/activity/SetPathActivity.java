/*
 * Environment switch screen, opened by the tenth tap on the login title. It lets the user choose
 * between the real and the test server sets. initData reads the saved type preference and checks
 * the matching radio button, falling back to real. Picking real or test first clears all saved
 * preferences if the choice differs from the saved type. It then stores the base and web page
 * addresses under fixed keys and also updates the static Constant fields, so the running process
 * uses the new values at once.
 */
package com.veldato.module.common.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.Constant;
import com.veldato.zhengan.R;
import com.veldato.module.common.base.BaseActivity;

import app.common.util.SharedPrefs;

public class SetPathActivity extends BaseActivity implements View.OnClickListener {

    public RadioButton testRadio;
    public RadioButton realRadio;
    public RadioButton localRadio;
    /**
     * The environment last chosen on this screen. It is compared with type to decide whether
     * preferences are cleared.
     */
    public String selectedEnv;
    public TextView title;
    public ImageView back;
    /**
     * The type saved before this screen opened. Clicks do not update it, so a later click still
     * compares against that original value.
     */
    public String type;

    @Override
    public void initView() {
        realRadio = (RadioButton) $(R.id.real_enviro);
        testRadio = (RadioButton) $(R.id.test_enviro);
        localRadio = (RadioButton) $(R.id.local_enviro);
        title = (TextView) $(R.id.title);
        title.setText("环境切换");
        back = (ImageView) $(R.id.back);
    }

    @Override
    public void initData() {
        // The default is null, so on a first run with no saved type the empty branch below checks
        // real.
        type = SharedPrefs.getString(this, "type",null);
        if (Constant.isConfiguration && Constant.config != null) {
            setHeadBg(Constant.frame.getTop_bg_url(), (RelativeLayout) $(R.id.topbglayout));
        }
        // Any saved type other than test, including none, ends with real checked.
        if(TextUtils.isEmpty(type)){
            realRadio.setChecked(true);
        }else if("real".equals(type)){
            realRadio.setChecked(true);
        }else if("test".equals(type)){
            testRadio.setChecked(true);
        }else if(localRadio.equals(type)){
            localRadio.setChecked(true);
        }else{
            realRadio.setChecked(true);
        }

    }

    @Override
    public void initListener() {
        testRadio.setOnClickListener(this);
        realRadio.setOnClickListener(this);
        localRadio.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == realRadio) {
            selectedEnv = "real";
            // Only a change of environment wipes the preferences, and it wipes every key, not just
            // the address keys. Picking the type that is already saved keeps them all.
            if (!selectedEnv.equals(type)) {
                SharedPrefs.clear(this);
            }
            // The clear runs before these writes, so the new url and type remain after it.
            SharedPrefs.putString(this, "url", "https://api.example/");
            SharedPrefs.putString(this, "type", "real");

            SharedPrefs.putString(this, "wenzhengUrl","http://politics-app.example/#/?");
            SharedPrefs.putString(this, "gangchangUrl","http://maidan-app.example/#/?");
            SharedPrefs.putString(this, "huatiUrl", "http://topic-bss-sw-web.example/#/?");

            // The Constant fields are set alongside the preferences, so requests built later in
            // this process use the new base without a restart. The login URL in LoginBaseActivity
            // is one such request.
            Constant.URL = "https://api.example/APP-MANAGE-SV-4J-PLUS/";
            Constant.tongchengUrl = "https://api.example/CITY-INFO-RELEASE-4J/";

            Constant.wenzhengUrl ="http://politics-app.example/#/?";
            Constant.gangchangUrl ="http://maidan-app.example/#/?";
            Constant.huatiUrl = "http://topic-bss-sw-web.example/#/?";
        } else if (view == testRadio) {
            // Follows the same steps as the real branch, with the test hosts.
            selectedEnv = "test";
            if( !selectedEnv.equals(type)){
                SharedPrefs.clear(this);
            }
            SharedPrefs.putString(this, "url", "https://api.test.example/");
            SharedPrefs.putString(this, "type", "test");

            SharedPrefs.putString(this, "wenzhengUrl","http://politics-app.test.example/#/?");
            SharedPrefs.putString(this, "gangchangUrl","http://maidan-app.test.example/#/?");
            SharedPrefs.putString(this, "huatiUrl", "http://topic-bss-sw-web.test.example/#/?");

            Constant.URL = "https://api.test.example/APP-MANAGE-SV-4J-PLUS/";
            Constant.tongchengUrl = "https://api.test.example/CITY-INFO-RELEASE-4J/";

            Constant.wenzhengUrl ="http://politics-app.test.example/#/?";
            Constant.gangchangUrl ="http://maidan-app.test.example/#/?";
            Constant.huatiUrl = "http://topic-bss-sw-web.test.example/#/?";
        } else if (view == localRadio) {


        } else if (view == back) {
            finish();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpath);
    }
}
