/*
 * Runs the app's main screen: a pager of up to five bottom tabs whose pages and buttons are built
 * from the menu list in the static configuration, or a single Mine page when no configuration is
 * loaded. initData builds the pager, then either shows the privacy dialog or goes straight to push
 * setup, the permission request and the version check; the dialog's onClick() callback resumes
 * that same chain. Tab taps go through onClick(View), which uses the result map to find the page
 * and menuItemsByIndex to pick icons and colours. The activity also consumes one-shot push and
 * external-link flags held in Constant, listens on EventBus for article, login and activity-result
 * events, and handles double-back exit.
 */
package com.veldato.zhengan.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.veldato.module.common.Model.ActivityResultEvent;
import com.veldato.module.common.Model.BottomMenuType;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.MenuItemNew;
import com.veldato.module.common.Model.MenuTemplate;
import com.veldato.module.common.Model.MenuType;
import com.veldato.module.common.Model.ShowQuikLoginDialogEvent;
import com.veldato.module.common.activity.LoginBaseActivity;
import com.veldato.module.common.base.BaseApplication;
import com.veldato.module.common.base.ViewManager;
import com.veldato.module.common.widget.CustomViewPager;
import com.veldato.zhengan.R;
import com.veldato.zhengan.fragment.CityWideFragment;
import com.veldato.zhengan.fragment.ConveniceServiceFragment;
import com.veldato.zhengan.fragment.HomeCombineFragment;
import com.veldato.zhengan.fragment.HomeListLikeFragment;
import com.veldato.zhengan.fragment.HomeLongliFragment;
import com.veldato.zhengan.fragment.HomeMatrixFragment;
import com.veldato.zhengan.fragment.HomeXiuwenFragment;
import com.veldato.zhengan.fragment.HomeXiuwenNewFragment;
import com.veldato.zhengan.fragment.InteractiveTabFragment;
import com.veldato.zhengan.fragment.MediaConvergenceFragment;
import com.veldato.zhengan.fragment.MineFragment;
import com.veldato.zhengan.fragment.OutLinkFragment;
import com.veldato.zhengan.fragment.PoliticsFragment;
import com.veldato.zhengan.fragment.ReporterSocietyFragment;
import com.veldato.zhengan.fragment.VideoandLiveFragment;
import com.veldato.zhengan.fragment.XiuWenNew2Fragment;
import com.veldato.zhengan.widget.PrivatecyPolicyDialog;
import com.veldato.zhengan.widget.QuickLoginDialog;

import app.core.lib.common.aspect.ClickAspect;
import app.core.lib.common.aspect.VersionCheckAspect;
import app.common.event.ArticleActionEvent;
import app.common.event.ChannelLoadFailedEvent;
import app.common.util.SharedPrefs;
import app.callback.QuickLoginClickHandler;
import app.media.LinkRouter;
import app.update.AppUpdateManager;
import app.aspect.StatisticsAspect;
import app.device.info.util.DeviceIdUtil;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements three callbacks: tab clicks, EasyPermissions results and the privacy dialog's click.
 */
public class MainActivity extends LoginBaseActivity
    implements View.OnClickListener, EasyPermissions.PermissionCallbacks,
    PrivatecyPolicyDialog.ClickListener {

  // Join points for the advice that runs after checkVersion() and onClick(), and for the active
  // report when the app enters (onCreate) and leaves (onDestroy)
  public static JoinPoint.StaticPart ajc$tjp_0 = null;
  public static JoinPoint.StaticPart ajc$tjp_1 = null;
  public static JoinPoint.StaticPart ajc$tjp_2 = null;
  public static JoinPoint.StaticPart ajc$tjp_3 = null;
  public MainPagerAdapter adapter;
  public RelativeLayout firstlayout;
  public RelativeLayout secondlayout;
  public RelativeLayout thirdlayout;
  public RelativeLayout fourthlayout;
  public RelativeLayout fifthLayout;
  public ImageView longliIcon;
  public ImageView firstIcon;
  public ImageView secondIcon;
  public ImageView thirdIcon;
  public ImageView thirdLongliIcon;
  public ImageView fourthIcon;
  public ImageView fifthIcon;
  public TextView firstText;
  public TextView secondText;
  public TextView thirdText;
  public TextView fourthText;
  public TextView fifthText;
  public CustomViewPager viewpager;
  public List<Fragment> fragments;
  /**
   * Set true on the first checkVersion() call and never reset here, so the granted-permission path
   * and the already-granted path start the version check at most once per activity instance.
   */
  public boolean checkingVersion = false;
  /**
   * Enabled menus (isIsuse() true) in configuration order; rebuilt on each
   * buildFragmentsFromMenus() call.
   */
  public List<MenuItemNew> menus;
  /**
   * Maps a tab key ("first" to "fifth") to the pager index it opens; a missing key means the tab
   * has no page, and onClick(View) returns before selecting it.
   */
  public Map<String, Integer> result = new HashMap<>();
  /**
   * Tab position to the menu shown there; a null entry tells onClick(View) to leave that tab's
   * icon and text alone.
   */
  @SuppressLint("UseSparseArrays") public Map<Integer, MenuItemNew> menuItemsByIndex =
      new HashMap<>();
  /**
   * Only created on the first-launch path in initData(); onClick() reads it.
   */
  public PrivatecyPolicyDialog privacyDialog;
  /**
   * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes the
   * first press always show it.
   */
  public long lastBackPressTime = 0;

  static {
    ajc$preClinit();
  }

  /**
   * Runs from the static initializer so the join points exist before any instance can call
   * checkVersion() or onClick(), or be created.
   */
  public static void ajc$preClinit() {
    Factory factory = new Factory("MainActivity.java", MainActivity.class);
    ajc$tjp_0 = factory.makeSJP("method-execution",
        factory.makeMethodSig("2", "checkVersion", "com.veldato.zhengan.activity.MainActivity", "", "", "",
            "void"), 242);
    ajc$tjp_1 = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.veldato.zhengan.activity.MainActivity", "", "", "",
            "void"), 717);
    ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate",
        "com.veldato.zhengan.activity.MainActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 347);
    ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDestroy",
        "com.veldato.zhengan.activity.MainActivity", "", "", "", "void"), 361);
  }

  /**
   * Maps an article action to a confirmation toast; the action is lower-cased first so "Like" and
   * "LIKE" match too, and any other action shows nothing.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void Manage(ArticleActionEvent event) {
    if ("like".equals(event.getAction().toLowerCase())) {
      Toast.makeText(this, "点赞成功", Toast.LENGTH_SHORT).show();
    } else if ("unlike".equals(event.getAction().toLowerCase())) {
      Toast.makeText(this, "取消点赞成功", Toast.LENGTH_SHORT).show();
    } else if ("collect".equals(event.getAction().toLowerCase())) {
      Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
    } else if ("uncollect".equals(event.getAction().toLowerCase())) {
      Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Chooses the selected or normal remote icon from the view's current selected state, so callers
   * must set that state first; with a null menu or no loaded configuration the icon is left as is.
   */
  public void loadMenuIcon(MenuItemNew menuNew, ImageView iconView) {
    if (menuNew == null) return;
    if (Constant.isConfiguration && Constant.config != null) {
      if (iconView.isSelected()) {
        Glide.with(this).load(menuNew.getIcon_select()).into(iconView);
      } else {
        Glide.with(this).load(menuNew.getIcon()).into(iconView);
      }
    }
  }

  // Permissions granted
  @Override public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    // Only the first grant starts the version check; checkVersion() sets the flag even when no
    // server version is known.
    if (!checkingVersion) {
      checkVersion();
    }
  }

  @Override public void initData() {
    super.initData();
    fragments = new ArrayList<>();
    // Fills the empty list from the line above and binds tabs, using the tab views set in
    // initView().
    setupViewPager();
    boolean firstIn = SharedPrefs.getBoolean(this, Constant.policy, false);
    if (!firstIn) {
      privacyDialog = new PrivatecyPolicyDialog(this, R.style.MyDialog);
      privacyDialog.setListener(this);
      privacyDialog.show();
    } else {
      // With the policy already accepted, the device id, push and permission steps run at once, in
      // the same order onClick() uses after the dialog.
      Constant.deviceId =
          DeviceIdUtil.getDeviceId(BaseApplication.getInstance().getApplicationContext());
      Log.d("TTT", " Constant.deviceId==" + Constant.deviceId);
      initJPush();
      requestPermissions();
    }
  }

  /**
   * All five tabs share this activity as listener; onClick(View) tells them apart by comparing
   * view references.
   */
  @Override public void initListener() {
    firstlayout.setOnClickListener(this);
    secondlayout.setOnClickListener(this);
    thirdlayout.setOnClickListener(this);
    fourthlayout.setOnClickListener(this);
    fifthLayout.setOnClickListener(this);
  }

  /**
   * Looks up the tab views; the third tab has two icon views, and the longli one is used instead
   * of the plain one for the LONGLI menu style.
   */
  @Override public void initView() {
    setTitlelayoutVisible(false);
    firstlayout = (RelativeLayout) $(R.id.rv_tab_1);
    secondlayout = (RelativeLayout) $(R.id.rv_tab_2);
    thirdlayout = (RelativeLayout) $(R.id.rv_tab_3);
    fourthlayout = (RelativeLayout) $(R.id.rv_tab_4);
    fifthLayout = (RelativeLayout) $(R.id.rv_tab_5);

    longliIcon = (ImageView) $(R.id.iv_tab_longliicon);
    firstIcon = (ImageView) $(R.id.iv_tab_1);
    firstText = (TextView) $(R.id.tv_tab_1);
    secondIcon = (ImageView) $(R.id.iv_tab_2);
    secondText = (TextView) $(R.id.tv_tab_2);
    thirdIcon = (ImageView) $(R.id.iv_tab_3);
    thirdLongliIcon = (ImageView) $(R.id.iv_tab_longli);
    thirdText = (TextView) $(R.id.tv_tab_3);
    fourthIcon = (ImageView) $(R.id.iv_tab_4);
    fourthText = (TextView) $(R.id.tv_tab_4);
    fifthIcon = (ImageView) $(R.id.iv_tab_5);
    fifthText = (TextView) $(R.id.tv_tab_5);
    viewpager = (CustomViewPager) $(R.id.vp_container);
  }

  /**
   * Fills fragments and the tab bar first, then hands that same list to the adapter, so the list
   * must be complete before the adapter is set.
   */
  public void setupViewPager() {
    if (Constant.isConfiguration && Constant.config != null) {
      buildFragmentsFromMenus();
      setupFirstTab();
      if (BottomMenuType.LONGLI.equals(
          Constant.config.getBaseConfiguration().getBottom_menu_style_selection())) {
        longliIcon.setVisibility(View.VISIBLE);
      } else {
        longliIcon.setVisibility(View.GONE);
      }
    } else {
      // Without configuration the only page, Mine, is put behind the fifth tab, and result maps
      // "fifth" to page 0.
      setupMineOnly();
      longliIcon.setVisibility(View.GONE);
    }
    adapter = new MainPagerAdapter(getSupportFragmentManager(), this.fragments);
    viewpager.setAdapter(adapter);
    // Keeps four pages on each side of the current one attached, so with up to five tabs no page
    // is torn down when switching.
    viewpager.setOffscreenPageLimit(4);
    viewpager.setCurrentItem(0);
  }

  /**
   * Rebroadcasts every activity result as an ActivityResultEvent before the default handling, so
   * EventBus subscribers can react to results of activities started from this screen.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    EventBus.getDefault().post(new ActivityResultEvent(requestCode, resultCode, data));
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Resets every tab that has a menu to unselected, then selects the tapped one and moves the
   * pager. In the configured case the pager index equals the tab position; in the Mine-only case
   * menuItemsByIndex is empty, so the reset and icon loads do nothing and the fifth tab opens page
   * 0.
   */
  @Override public void onClick(View v) {
    {
      if (menuItemsByIndex.get(0) != null) {
        firstIcon.setSelected(false);
        loadMenuIcon(menuItemsByIndex.get(0), firstIcon);
        firstText.setSelected(false);
        applyTextColor(firstText);
      }
      if (menuItemsByIndex.get(1) != null) {
        secondIcon.setSelected(false);
        loadMenuIcon(menuItemsByIndex.get(1), secondIcon);
        secondText.setSelected(false);
        applyTextColor(secondText);
      }
      if (menuItemsByIndex.get(2) != null) {
        // The third tab's icon view depends on the menu style, so the matching view is shown and
        // reset and the other is hidden.
        if (BottomMenuType.LONGLI.equals(
            Constant.config.getBaseConfiguration().getBottom_menu_style_selection())) {
          thirdLongliIcon.setVisibility(View.VISIBLE);
          thirdIcon.setVisibility(View.GONE);
          thirdLongliIcon.setSelected(false);
          loadMenuIcon(menuItemsByIndex.get(2), thirdLongliIcon);
        } else {
          thirdLongliIcon.setVisibility(View.GONE);
          thirdIcon.setVisibility(View.VISIBLE);
          thirdIcon.setSelected(false);
          loadMenuIcon(menuItemsByIndex.get(2), thirdIcon);
        }
        thirdText.setSelected(false);
        applyTextColor(thirdText);
      }
      if (menuItemsByIndex.get(3) != null) {
        fourthIcon.setSelected(false);
        loadMenuIcon(menuItemsByIndex.get(3), fourthIcon);
        fourthText.setSelected(false);
        applyTextColor(fourthText);
      }
      if (menuItemsByIndex.get(4) != null) {
        fifthIcon.setSelected(false);
        loadMenuIcon(menuItemsByIndex.get(4), fifthIcon);
        fifthText.setSelected(false);
        applyTextColor(fifthText);
      }
    }
    if (v == firstlayout) {
      // A tab without a page returns here, after the reset above has already run.
      if (result.get("first") == null) return;
      viewpager.setCurrentItem(result.get("first"));
      // setSelected must come before loadMenuIcon, which reads the selected state to pick the
      // highlighted icon.
      firstIcon.setSelected(true);
      loadMenuIcon(menuItemsByIndex.get(0), firstIcon);
      firstText.setSelected(true);
    } else if (v == secondlayout) {
      if (result.get("second") == null) return;
      secondIcon.setSelected(true);
      loadMenuIcon(menuItemsByIndex.get(1), secondIcon);
      secondText.setSelected(true);
      viewpager.setCurrentItem(result.get("second"));
    } else if (v == thirdlayout) {
      if (result.get("third") == null) return;
      if (BottomMenuType.LONGLI.equals(
          Constant.config.getBaseConfiguration().getBottom_menu_style_selection())) {
        thirdLongliIcon.setSelected(true);
        loadMenuIcon(menuItemsByIndex.get(2), thirdLongliIcon);
      } else {
        thirdIcon.setSelected(true);
        loadMenuIcon(menuItemsByIndex.get(2), thirdIcon);
      }
      thirdText.setSelected(true);
      viewpager.setCurrentItem(result.get("third"));
    } else if (v == fourthlayout) {
      if (result.get("fourth") == null) return;
      fourthIcon.setSelected(true);
      loadMenuIcon(menuItemsByIndex.get(3), fourthIcon);
      fourthText.setSelected(true);
      viewpager.setCurrentItem(result.get("fourth"));
    } else if (v == fifthLayout) {
      if (result.get("fifth") == null) return;
      fifthIcon.setSelected(true);
      loadMenuIcon(menuItemsByIndex.get(4), fifthIcon);
      fifthText.setSelected(true);
      viewpager.setCurrentItem(result.get("fifth"));
    }
    // Recolours all five labels from their new selected state; the reset above only recoloured
    // tabs that have a menu.
    applyTextColor(firstText);
    applyTextColor(secondText);
    applyTextColor(thirdText);
    applyTextColor(fourthText);
    applyTextColor(fifthText);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
    // registration from failing.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    setContentView(R.layout.activity_main);
    // Both handlers read one-shot flags in Constant and clear them, so a later MainActivity does
    // not replay the same push article or link.
    handlePushIntent();
    handleOutOpenData();
    // Reports the app entering, with a join point built from the same arguments onCreate received.
    StatisticsAspect.getInstance().reportActiveOnEntry(Factory.makeJP(ajc$tjp_2, this, this, savedInstanceState));
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Reports leaving before unregistering, after which this instance gets no more events.
    StatisticsAspect.getInstance().reportActiveOnExit(Factory.makeJP(ajc$tjp_3, this, this));
    //如果有需要，可以调用EventBus的unregiest方法，将当前对象移除订阅者列表
    EventBus.getDefault().unregister(this);
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      // Example: with lastBackPressTime 0, a press at 10000 ms gives 10000 > 2000, so the hint
      // shows and the time becomes 10000; a second press at 11500 gives 1500, so the activity
      // finishes.
      if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
        toast("再按一次退出程序");
        lastBackPressTime = System.currentTimeMillis();
      } else {
        finish();
      }
      // Returning true consumes the back key, so the default back handling never runs for it.
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Passes the result to EasyPermissions, which calls onPermissionsGranted or
    // onPermissionsDenied on this activity.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  @Override public void onResume() {
    super.onResume();
  }

  // Permissions denied
  @Override public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    // Only shows a warning; the version check is left to onPermissionsGranted.
    toast("拒绝权限可能导致某些功能的正常使用");
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void quikLogin(ShowQuikLoginDialogEvent event) {
    // Needs Constant.config to be set when the event arrives; with no WeChat app id configured no
    // dialog is shown.
    if (Constant.config.getWeixinAppID() == null || Constant.config.getWeixinAppID().isEmpty()) {
      return;
    }
    Log.d("LoginAspect", "quikLogin");
    Dialog dialog = new QuickLoginDialog(this, new QuickLoginClickHandler(this),
        isChecked -> SharedPrefs.putBoolean(this, Constant.QUIKOVERLOOK, isChecked));
    // Touches outside the dialog do not cancel it.
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }

  /**
   * Fallback with no configuration: one untitled Mine page, shown as the fifth tab and preselected
   * since it is the only page.
   */
  public void setupMineOnly() {
    fifthLayout.setVisibility(View.VISIBLE);
    fragments.add(MineFragment.getInstance(null));
    result.put("fifth", 0);
    fifthText.setSelected(true);
    fifthIcon.setSelected(true);
  }

  /**
   * Marks the check as started before anything else, then hands the server version to
   * AppUpdateManager with a file name of app name + version name + ".apk" (app "X" and version
   * "2.1" give "X2.1.apk"). With no server version it returns early; the finally block runs the
   * version-check advice on every exit, including that return and any exception.
   */
  public final void checkVersion() {
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
    try {
      checkingVersion = true;
      if (Constant.serviceVersion == null) return;
      AppUpdateManager.getInstance(this,
          getString(R.string.app_name) + Constant.serviceVersion.getVersion_name() + (".apk"),
          Constant.serviceVersion);
    } finally {
      VersionCheckAspect.aspectOf().afterCheckVersion(joinPoint);
    }
  }

  /**
   * Walks enabled menus in order and keeps tab position i equal to the index of the fragment it
   * opens, because i grows only when a fragment is added. Example: Matrix news, news with an
   * unknown template, then Mine give pages [Matrix, Mine] with "first" to 0 and "second" to 1;
   * menus of any other type are skipped the same way.
   */
  public void buildFragmentsFromMenus() {
    menus = new ArrayList<>();
    for (MenuItemNew menu : Constant.config.getBaseConfiguration().getMenu()) {
      if (menu.isIsuse()) {
        menus.add(menu);
      }
    }
    int i = 0;
    for (MenuItemNew menu : menus) {
      if (menu.getType() == MenuType.NEWS) {
        int fragmentCount = fragments.size();
        if (MenuTemplate.Listlike.equals(menu.getMenu_templateid())) {
          // List-like, longli and NewXiuWen2 menus are also appended to Constant.menus, with an
          // empty channel list stored under their menu id.
          Constant.menus.add(menu);
          Constant.listLikeChannels.put(menu.getMenuid(), new ArrayList<>());
          fragments.add(HomeListLikeFragment.newInstance(menu));
        } else if (MenuTemplate.Matrix.equals(menu.getMenu_templateid())) {
          fragments.add(HomeMatrixFragment.newInstance(menu));
        } else if (MenuTemplate.Combine.equals(menu.getMenu_templateid())) {
          fragments.add(HomeCombineFragment.newInstance(true, menu.getName(), menu.getMenuid()));
        } else if (MenuTemplate.Xiuwenlike.equals(menu.getMenu_templateid())) {
          fragments.add(HomeXiuwenFragment.newInstance(menu));
        } else if (MenuTemplate.NewXiuWen.equals(menu.getMenu_templateid())) {
          fragments.add(HomeXiuwenNewFragment.newInstance(menu));
        } else if (MenuTemplate.LongliLike.equals(menu.getMenu_templateid())) {
          Constant.menus.add(menu);
          fragments.add(HomeLongliFragment.newInstance(menu));
          Constant.longliChannels.put(menu.getMenuid(), new ArrayList<>());
        } else if (MenuTemplate.VideoAndLive.equals(menu.getMenu_templateid())) {
          fragments.add(VideoandLiveFragment.newInstance(menu));
        } else if (MenuTemplate.NewXiuWen2.equals(menu.getMenu_templateid())) {
          Constant.menus.add(menu);
          Constant.xiuwenChannels.put(menu.getMenuid(), new ArrayList<>());
          fragments.add(XiuWenNew2Fragment.newInstance(menu));
        }
        // Unmatched template: no page was added, so no tab is bound and no position is used.
        if (fragments.size() == fragmentCount) continue;
        bindMenuItem(i, menu);
        menuItemsByIndex.put(i, menu);
        i++;
      } else if (menu.getType() == MenuType.INTERACTIVE) {
        // For the other types the tab is bound before the fragment is added, which still pairs
        // position i with fragment index i, since i equalled the list size before the add.
        bindMenuItem(i, menu);
        menuItemsByIndex.put(i, menu);
        i++;
        fragments.add(InteractiveTabFragment.newInstance(menu));
      } else if (menu.getType() == MenuType.SERVICE) {
        bindMenuItem(i, menu);
        menuItemsByIndex.put(i, menu);
        i++;
        fragments.add(ConveniceServiceFragment.newInstance(menu));
      } else if (menu.getType() == MenuType.OUTLINK) {
        bindMenuItem(i, menu);
        menuItemsByIndex.put(i, menu);
        i++;
        fragments.add(OutLinkFragment.getInstance(menu.getName(), menu.getOutside_url()));
      } else if (menu.getType() == MenuType.MEDIACONVERGENCE) {
        bindMenuItem(i, menu);
        menuItemsByIndex.put(i, menu);
        i++;
        fragments.add(MediaConvergenceFragment.Companion.newInstance(menu));
      } else if (menu.getType() == MenuType.POLITICS) {
        bindMenuItem(i, menu);
        menuItemsByIndex.put(i, menu);
        i++;
        fragments.add(PoliticsFragment.newInstanceForMenu(menu));
      } else if (menu.getType() == MenuType.CITYWIDE) {
        bindMenuItem(i, menu);
        menuItemsByIndex.put(i, menu);
        i++;
        fragments.add(CityWideFragment.newInstanceWithMenu(menu));
      } else if (menu.getType() == MenuType.REPORTER_SOCIETY) {
        bindMenuItem(i, menu);
        menuItemsByIndex.put(i, menu);
        i++;
        fragments.add(ReporterSocietyFragment.newInstance(menu));
      } else if (menu.getType() == MenuType.MINE) {
        bindMenuItem(i, menu);
        menuItemsByIndex.put(i, menu);
        i++;
        fragments.add(MineFragment.getInstance(menu.getName()));
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void showNetError(ChannelLoadFailedEvent e) {

  }

  /**
   * Highlights tab 0 with its selected icon and colour; it reads menuItemsByIndex.get(0) directly,
   * so at least one tab must have been bound first.
   */
  public void setupFirstTab() {
    firstIcon.setSelected(true);
    Glide.with(this).load(menuItemsByIndex.get(0).getIcon_select()).into(firstIcon);
    firstText.setSelected(true);
    applyTextColor(firstText);
  }

  /**
   * Resolves the external link in Constant.outOpenData to an Intent; with no target this screen
   * closes. Otherwise it counts MainActivity instances on the ViewManager stack before starting
   * the target.
   */
  public void handleOutOpen() {
    Uri uri = Constant.outOpenData;
    if (uri != null) {
      try {
        Intent m_intent = LinkRouter.resolveUrlIntent(this, uri.toString(), null);
        if (m_intent == null) {
          finish();
          return;
        }
        Stack<Activity> activityStack = ViewManager.getInstance().getActivityStack();
        int size = activityStack.size();
        int mainActivityCount = 0;
        for (int i = 0; i < size; i++) {
          Activity activity = activityStack.get(i);
          if (activity instanceof MainActivity) {
            mainActivityCount++;
          }
        }
        startActivity(m_intent);
        // Close this instance when another MainActivity is already on the stack
        if (mainActivityCount > 1) finish();
      } catch (Exception e) {
        // Any failure while resolving or starting the link prints the trace and closes this
        // screen.
        e.printStackTrace();
        finish();
      }
    }
  }

  /**
   * Clears the flag and the URI after one attempt whatever the outcome, since handleOutOpen()
   * catches its own exceptions.
   */
  public final void handleOutOpenData() {
    if (Constant.outOpen) {
      handleOutOpen();
      Constant.outOpen = false;
      Constant.outOpenData = null;
    }
  }

  public final void handlePushIntent() {
    // Opens the pushed article by type and id, then clears the flag so it opens only once.
    if (Constant.fromPush) {
      LinkRouter.openArticle(this, Constant.articleType, Constant.articleId);
      Constant.fromPush = false;
    }
  }

  /**
   * Called either from initData() when the policy was accepted before, or from the privacy
   * dialog's onClick(), so push starts only on those two paths.
   */
  public final void initJPush() {
    JPushInterface.setDebugMode(true);
    JPushInterface.init(this);
  }

  public final void requestPermissions() {
    // Camera and external-storage write are checked together; request code 100 is what comes back
    // in onPermissionsGranted and onPermissionsDenied.
    String[] PERMISSIONS_STORAGE = {
        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    // Already granted: no prompt, and the version check starts once.
    if (EasyPermissions.hasPermissions(this, PERMISSIONS_STORAGE)) {
      if (!checkingVersion) {
        checkVersion();
      }
    } else {
      EasyPermissions.requestPermissions(this, "正常使用App需要的权限", 100, PERMISSIONS_STORAGE);
    }
  }

  /**
   * Selected labels take the configured channel_select_color, others the fixed #333333;
   * Color.parseColor throws IllegalArgumentException for a colour string it cannot parse. Without
   * configuration the colour is left unchanged.
   */
  public void applyTextColor(TextView textView) {
    if (Constant.isConfiguration && Constant.config != null) {
      if (textView.isSelected()) {
        textView.setTextColor(Color.parseColor(
            Constant.config.getBaseConfiguration().getFrame().getChannel_select_color()));
      } else {
        textView.setTextColor(Color.parseColor("#333333"));
      }
    }
  }

  /**
   * Shows the tab at the given position with the menu's normal icon and name, and records that
   * position in result under the tab's key. Positions above 4 fall through the switch, so a sixth
   * enabled menu gets a page but no tab button.
   */
  public void bindMenuItem(int position, MenuItemNew menu) {
    switch (position) {
      case 0:
        firstlayout.setVisibility(View.VISIBLE);
        Glide.with(this).load(menu.getIcon()).into(firstIcon);
        firstText.setText(menu.getName());
        result.put("first", position);
        break;
      case 1:
        secondlayout.setVisibility(View.VISIBLE);
        Glide.with(this).load(menu.getIcon()).into(secondIcon);
        secondText.setText(menu.getName());
        result.put("second", position);
        break;
      case 2:
        thirdlayout.setVisibility(View.VISIBLE);
        // For the LONGLI style the third tab shows its alternate icon view and hides the plain
        // one.
        if (BottomMenuType.LONGLI.equals(
            Constant.config.getBaseConfiguration().getBottom_menu_style_selection())) {
          thirdLongliIcon.setVisibility(View.VISIBLE);
          thirdIcon.setVisibility(View.GONE);
          Glide.with(this).load(menu.getIcon()).into(thirdLongliIcon);
        } else {
          thirdLongliIcon.setVisibility(View.GONE);
          thirdIcon.setVisibility(View.VISIBLE);
          Glide.with(this).load(menu.getIcon()).into(thirdIcon);
        }
        thirdText.setText(menu.getName());
        result.put("third", position);
        break;
      case 3:
        fourthlayout.setVisibility(View.VISIBLE);
        Glide.with(this).load(menu.getIcon()).into(fourthIcon);
        fourthText.setText(menu.getName());
        result.put("fourth", position);
        break;
      case 4:
        fifthLayout.setVisibility(View.VISIBLE);
        Glide.with(this).load(menu.getIcon()).into(fifthIcon);
        fifthText.setText(menu.getName());
        result.put("fifth", position);
        break;
    }
  }

  /**
   * Privacy dialog's click callback: closes the dialog if it is showing, then starts push and the
   * permission request, the same steps initData() runs when the policy was already accepted; the
   * finally block runs the click advice on every exit.
   */
  @Override public void onClick() {
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
    try {
      if (privacyDialog.isShowing()) {
        privacyDialog.dismiss();
      }
      initJPush();
      requestPermissions();
    } finally {
      ClickAspect.aspectOf().afterClick(joinPoint);
    }
  }

  /**
   * Holds the activity's fragment list itself rather than a copy and serves each page by index.
   */
  class MainPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
      super(fm);
      this.fragments = fragments;
    }

    @Override public int getCount() {
      // A null list gives an empty pager rather than failing.
      return fragments == null ? 0 : fragments.size();
    }

    @Override public Fragment getItem(int position) {
      return fragments.get(position);
    }
  }
}
