/*
 * Base screen for the activities here. onCreate inflates a frame layout holding a title bar and a
 * root container, styles the title bar from the global Constant configuration, registers a
 * connectivity receiver and tracks the activity in ViewManager. Subclasses must call
 * super.onCreate before their own setContentView, which places the child layout below the title
 * bar and then runs initView, initListener and initData in that order. The class also wraps
 * StatefulLayout states, offers a permission helper keyed by request code, and sets an AutoSize
 * design height.
 */
package com.veldato.module.common.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldato.module.common.Model.ConfigNew;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.TopMuneBean;
import com.veldato.zhengan.R;
import com.veldato.module.common.net.NetWorkConnectChangedReceiver;
import com.veldato.module.common.views.StatefulLayout;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import app.ui.ActivityBackgroundTarget;
import app.ui.ActivityFinishListener;
import app.ui.ActivityRetryListener;
import app.common.util.PageTrackManager;
import app.common.event.NetworkEvent;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

@Keep
public abstract class BaseActivity extends AppCompatActivity implements CustomAdapt {

    /**
     * When false, losing the connection no longer switches the page to the offline state.
     */
    public boolean mCheckNetwork = true;
    public boolean mNetConnected = true;
    /**
     * Stays null unless a subclass assigns it, and every show method does nothing while it is
     * null.
     */
    public StatefulLayout statefulLayout;
    /**
     * Must be set before super.onCreate to take effect; left false, onCreate makes the status bar
     * transparent on API 21 and above.
     */
    public boolean showStatusBar = false;
    public RelativeLayout rootLayout;

    public ImageView backImg;
    public RelativeLayout titleLayout;
    public TextView title;
    public TopMuneBean topMenu;

    public static void NavigationBarStatusBar(Activity activity, boolean hasOrNot) {

        // Only turns on immersive full screen with both bars hidden. With hasOrNot false, or below
        // API 19, the flags are left untouched.
        if (hasOrNot && Build.VERSION.SDK_INT >= 19) {

            View v = activity.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        }

    }
    private void findView() {
        rootLayout = (RelativeLayout) $(R.id.rootlayout);
        backImg = (ImageView) $(R.id.back);
        title = (TextView) $(R.id.title);


        titleLayout = (RelativeLayout) $(R.id.topbglayout);
        // Title bar styling needs loaded configuration. Without it, the back icon and title keep
        // their layout defaults and no back listener is attached here.
        if (Constant.isConfiguration && Constant.config != null) {
            ConfigNew configNew = Constant.config;
            ConfigNew.BaseConfigurationBean baseConfigurationBean = configNew.getBaseConfiguration();
            TopMuneBean topMenu = baseConfigurationBean.getTopMenu();
            if (topMenu != null) {


                //获取图标
                DrawableRequestBuilder requestBuilder=Glide.with(this).load(topMenu.getIcon_btn_back());

                // Falls back to navi_back if the configured icon fails to load.
                requestBuilder.error(R.mipmap.navi_back);
                requestBuilder.into(backImg);


                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                // The configured font size is halved, so 36 gives 18sp.
                title.setTextColor(Color.parseColor(topMenu.getColor_text_TopMenu()));
                title.setTextSize(topMenu.getFontSize_text_TopMenu() / 2.0F);
            } else {
                if ("app-4".equals(Constant.appKey)) {

                    backImg.setImageResource(R.mipmap.ic_back_black);
                } else {
                    backImg.setImageResource(R.mipmap.navi_back);
                }

                // Three app keys get dark #333333 text with the black back icon; all others get
                // white text with navi_back. The choice is also written to the global
                // Constant.titleColor.
                if (Constant.xiuWenappKey.equals(Constant.appKey)) {

                    Constant.titleColor = "#333333";
                    backImg.setImageResource(R.mipmap.ic_back_black);

                } else if (Constant.ziYunappKey.equals(Constant.appKey)) {

                    Constant.titleColor = "#333333";
                    backImg.setImageResource(R.mipmap.ic_back_black);

                } else if (Constant.wanShanappKey.equals(Constant.appKey)) {

                    Constant.titleColor = "#333333";
                    backImg.setImageResource(R.mipmap.ic_back_black);

                } else {
                    Constant.titleColor = "#FFFFFF";
                    backImg.setImageResource(R.mipmap.navi_back);

                }


                title.setTextColor(Color.parseColor(Constant.titleColor));
            }



            backImg.setOnClickListener(new ActivityFinishListener(this));

        }

    }


    /**
     * Unchecked cast to the type the caller expects. A mismatch fails with ClassCastException
     * where the result is assigned, and an id missing from the current layout gives null.
     */
    public <T extends View> T $(@IdRes int resId) {
        return (T) super.findViewById(resId);
    }


    /**
     * Called in this order by setContentView(int), after the child layout is attached.
     */
    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    public NetWorkConnectChangedReceiver changedReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.setContentView bypasses the override below, so the frame is set without running
        // the init hooks. findView must come after this line, because the views exist only from
        // here on.
        super.setContentView(R.layout.layout_navigator);
        findView();

        // Paired with finishActivity in onDestroy.
        ViewManager.getInstance().addActivity(this);

        if (!showStatusBar) {

            // LAYOUT_FULLSCREEN with a transparent bar colour lets content draw beneath the status
            // bar.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }


        // Listens for connectivity broadcasts for the activity's whole life; onDestroy unregisters
        // it.
        changedReceiver = new NetWorkConnectChangedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(changedReceiver, filter);

        //状态栏沉浸
        if (Constant.config != null) {
            ConfigNew configNew = Constant.config;
            ConfigNew.BaseConfigurationBean baseConfigurationBean = configNew.getBaseConfiguration();
            if (baseConfigurationBean != null) {
                topMenu = baseConfigurationBean.getTopMenu();
                if (topMenu != null) {
                    // When the configuration does not ask for white status text, the bar switches
                    // to dark icons on a transparent background.
                    if (!topMenu.isStatusBar_isWhite()) {//判断是否状态栏是否置灰（字体变白色）
                        setBlackBackgroud();
                    }
                }
            }

        }



    }


    public void setCheckNetWork(boolean checkNetWork) {
        this.mCheckNetwork = checkNetWork;
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public void toast(final String str) {

        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }


    /**
     * Runs only while the instance is registered with EventBus. This class does not register
     * itself, so a subclass has to, as UserProtocolWebViewActivity does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkEvent event) {
        mNetConnected = event.isConnected();
        netStateChangedUI(event.isConnected());
    }

    private void netStateChangedUI(boolean isConnected) {
        if (mCheckNetwork) {
            // Only a disconnect changes the UI; reconnecting leaves the offline view in place
            // until something else shows content.
            if (!isConnected) {

                showOffLine();

            }
        }

    }

    public void showLoading() {
        if (statefulLayout != null)
            showLoading(R.string.app_loading);
    }

    public void showContent() {
        if (statefulLayout != null)
            statefulLayout.showContent();
    }

    public void showError(int errorStringRes) {
        if (statefulLayout != null) {
            // The null is cast to pick the listener overload, so the error view gets no retry
            // action.
            statefulLayout.showError((View.OnClickListener) null);
        }
    }

    public void showEmpty() {
        if (statefulLayout != null)
            statefulLayout.showEmpty();
    }

    public void showOffLine() {
        showOffLine(R.string.app_offline, R.mipmap.icon_no_network);
    }


    public void showOffLine(int reStringId, int drawableId) {
        if (statefulLayout != null) {
            // Retry is handled by an ActivityRetryListener bound to this activity.
            statefulLayout.showOffline(reStringId, drawableId, new ActivityRetryListener(this));
        }
    }

    public void showOffLine(View.OnClickListener listener) {
        if (statefulLayout != null)
            statefulLayout.showOffline(R.string.app_offline, R.mipmap.icon_no_network, listener);
    }

    public void showEmpty(int emptyStringRes, int emptyDrawableRes) {
        if (statefulLayout != null)
            statefulLayout.showEmpty(emptyStringRes, emptyDrawableRes);
    }

    public void showLoading(@StringRes int res) {
        if (statefulLayout != null)
            statefulLayout.showLoading(res);
    }


    @Override
    public void setContentView(int layoutResID) {
        // Inflating with no parent drops the root's own layout params. Fresh MATCH_PARENT params,
        // placed below topbglayout, keep the content under the title bar.
        View view = getLayoutInflater().inflate(layoutResID, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.BELOW, R.id.topbglayout);


        // If the frame has no rootlayout, the content is not attached, but the init hooks still
        // run.
        if (rootLayout != null) {
            rootLayout.addView(view, lp);
        }


        // The hooks run on every call, so calling setContentView twice runs them twice.
        initView();
        initListener();
        initData();

    }

    public void setTitle(String t) {
        // This String overload is chosen over Activity.setTitle(CharSequence) for String
        // arguments. It writes to the frame's title view, so findView must already have run.
        title.setText(t);
    }


    @Override
    public void onDestroy() {
        // Undoes the receiver registration and the ViewManager tracking done in onCreate.
        unregisterReceiver(changedReceiver);
        ViewManager.getInstance().finishActivity(this);
        super.onDestroy();
    }


    public void setTitlelayoutVisible(boolean visible) {
        if (visible) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the bar's space as well as hiding it.
            titleLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 加载背景图片(navbar+title)
     */
    public void setHeadBg(String url, RelativeLayout layout) {

        // Loads the image as a bitmap for ActivityBackgroundTarget bound to the given layout.
        // Glide.with(this) ties the request to this activity's lifecycle.
        Glide.with(this).load(url).
                asBitmap().
                into(new ActivityBackgroundTarget(this, layout));
    }

    private void setBlackBackgroud() {


        //兼容android6.0状态栏字体颜色设置问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Translucent status lets the SystemBarTintManager tint view sit behind the bar on API
            // 19 and above.
            setTranslucentStatus(true);
        }

        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.transparent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getColor(R.color.transparent));
            // setSystemUiVisibility replaces the whole flag mask, so after this only
            // LIGHT_STATUS_BAR, which draws dark status icons, is set.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    @Override
    public void onPause() {
        // PageTrackManager is called on every pause and resume of any subclass.
        PageTrackManager.getInstance().onPause(this);
        super.onPause();
    }


    @Override
    public void onResume() {

        PageTrackManager.getInstance().onResume();



        super.onResume();
    }


    /**
     * Keyed by request code. A new request with the same code replaces the earlier runnable, and
     * entries are never removed.
     */
    public  Map<Integer, Runnable> allowablePermissionRunnables = new HashMap<>();
    public  Map<Integer, Runnable> disallowablePermissionRunnables = new HashMap<>();
    public void requestPermission(final int requestCode,
                                  final String permission,
                                  final Runnable allowablePermissionRunnable,
                                  final Runnable disallowablePermissionRunnable) {
        if (allowablePermissionRunnable == null) {
            throw new IllegalArgumentException("allowableRunnable == null");
        }
        allowablePermissionRunnables.put(requestCode, allowablePermissionRunnable);

        // A null deny runnable leaves any entry stored earlier under the same code in place, and
        // that older one runs on denial.
        if (disallowablePermissionRunnable != null) {
            disallowablePermissionRunnables.put(requestCode, disallowablePermissionRunnable);
        }

        // Below API 23 permissions are granted at install time, so the allow runnable runs at
        // once. On 23 and up it runs at once only if the permission is already granted; otherwise
        // the answer comes in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = ContextCompat.checkSelfPermission(this.getApplicationContext(), permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            } else {
                allowablePermissionRunnable.run();
            }
        } else {
            allowablePermissionRunnable.run();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array, as when a request is interrupted, runs neither runnable. Only the
        // first result is read, since requestPermission asks for one permission at a time.
        if (grantResults.length == 0) {
            return;
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            Runnable runnable = allowablePermissionRunnables.get(requestCode);
            if (runnable != null) {
                runnable.run();
            }
        } else {    //这里是用户拒绝了

            Runnable runnable = disallowablePermissionRunnables.get(requestCode);
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    @Override
    public float getSizeInDp() {
        // With isBaseOnWidth false, AutoSize scales layouts so the screen height equals 667dp; for
        // example, a 1334-pixel-tall screen gets a density of 2.0.
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
