/*
 * Builds the personal-center screen. initView inflates the layout, keeps its views in fields,
 * sends every clickable row to onClick and then runs initData. initData fills the name, avatar and
 * cache size from the global Constant.user and requests the embedded ad, the center layout config
 * and the correspondent status, passing this fragment to each request's listener. Rows that need
 * an account open LoginActivity for a logged-out user instead. The isFirst flag lets onResume and
 * setUserVisibleHint refresh the screen only after that first initData, and EventBus events from
 * logout or profile changes reset or reload the header.
 */
package com.veldato.zhengan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.module.common.Model.Advertise;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.PersonalCenterShowModel;
import com.veldato.module.common.Model.RefreshUserEvent;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.activity.AdviceActivity;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.request.RequestParams;
import com.veldato.zhengan.R;
import com.veldato.zhengan.activity.MineInfoActivity;
import com.veldato.zhengan.activity.MyAnswerActivity;
import com.veldato.zhengan.activity.MyCollecttionActivity;
import com.veldato.zhengan.activity.MyCommentActivity;
import com.veldato.zhengan.activity.MyVoteActivity;
import com.veldato.zhengan.activity.SystemSettingActivity;
import com.veldato.zhengan.activity.WebViewActivity;
import com.veldato.zhengan.widget.RoundedPictureView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import app.common.event.ExitEvent;
import app.common.event.UserChangedEvent;
import app.common.util.CacheUtils;
import app.common.util.InteractionApi;
import app.common.util.NetworkUtils;
import app.common.util.SharedPrefs;
import app.common.util.StringUtils;
import app.callback2.ApplyInfoListener;
import app.callback2.ApplyReporterShowListener;
import app.callback2.MineCertificationListener;
import app.callback2.MineEmbeddedAdvListener;
import app.callback2.MinePersonalCenterListener;
import app.ui.handlers.CircleImageTransform;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 **/

public class MineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Stays true until initData first runs. onResume and setUserVisibleHint skip their initData
     * call while it is true, so the views found in initView exist before anything is written to
     * them.
     */
    public boolean isFirst = true;
    public TextView username, cacheSizeText;
    public ImageView headImage;
    /**
     * Ad image. Clicking it opens the ad's jump url in a WebViewActivity, but only when ad is set
     * and has a non-empty jump url.
     */
    public RoundedPictureView guanshanurl;
    public View logoutView;
    public ConstraintLayout cityWideLayout;
    public ConstraintLayout voteLayout;
    public View userInfoLayout;
    public ConstraintLayout answerLayout;
    public ConstraintLayout correspondentLayout;
    /**
     * Stays null until assigned through this public field. While it is null or has no jump url,
     * clicks on the ad image return early.
     */
    public Advertise ad;

    /**
     * 获取对象
     */
    public static MineFragment getInstance(String title) {
        MineFragment fragment = new MineFragment();
        Bundle bundle = new Bundle();
        // The arguments bundle is left empty; the screen's state comes from the globals in
        // Constant once the views are built.
        fragment.setArguments(bundle);
        return fragment;
    }

    public void requestCorrespondentStatus() {
        // The URL is Constant.URL with a path appended, and this fragment is handed to the
        // listener along with the request.
        RequestUtils.getRequest(Constant.URL + "app/CorrespondentApply/isOpen", null, new ApplyReporterShowListener(this));
    }

    public void requestEmbeddedAdv() {
        RequestUtils.getRequest(Constant.URL + "app/BootPage/getEmbeddedAdv", null, new MineEmbeddedAdvListener(this));
    }
    public void requestPersonalCenterConfig() {
        RequestUtils.getRequest(Constant.URL + "app/config/personalCenterShow", null, new MinePersonalCenterListener(this));
    }
    /**
     * 加载头像
     */
    public final void loadHeadImage() {
        if (Constant.user != null) {
            String headUrl = Constant.user.getHead_url();
            if (!StringUtils.isEmpty(headUrl)) {
                if (headUrl.contains("http://")) {
                    headUrl = headUrl.replace("http://", "https://");
                    Log.d("dev", "headUrl==" + headUrl);
                    DrawableRequestBuilder request = Glide.with(mContext).load(headUrl);
                    request.transform(new CircleImageTransform(mContext));
                    request.placeholder(R.mipmap.personal_icon_default_head);
                    request.into(headImage);
                } else {
                    DrawableRequestBuilder request = Glide.with(mContext).load(headUrl);
                    request.transform(new CircleImageTransform(mContext));
                    request.placeholder(R.mipmap.personal_icon_default_head);
                    request.into(headImage);
                }
            } else {
                headImage.setImageResource(R.mipmap.personal_icon_default_head);
            }
        } else {
            headImage.setImageResource(R.mipmap.personal_icon_default_head);
        }
    }


    /**
     * 打开登录界面
     */
    public void openLogin() {
        // Uses getContext(), so the fragment must be attached. The login screen is started on top,
        // and nothing here is finished.
        Intent intent = new Intent(getContext(), LoginActivity.class);
        getContext().startActivity(intent);
    }

    /**
     * 清理cookie
     */
    public void clearCookies() {
        // The sync manager instance is created before CookieManager is used, then every WebView
        // cookie is removed.
        CookieSyncManager.createInstance(getContext());
        CookieManager.getInstance().removeAllCookie();
    }

    public void requestCorrespondentInfo() {
        RequestUtils.getRequest(Constant.URL + "app/CorrespondentApply/getInfo", null, new ApplyInfoListener(this));
    }

    /**
     * Reads the token from Constant.user without a null check, so the caller must ensure a user is
     * logged in. onClick calls this only in its logged-in branch.
     */
    public final void requestUserAuthInfo() {
        RequestParams params = new RequestParams();
        params.put("token", Constant.user.getToken());
        RequestUtils.getRequest(RequestUrl.userAuthInfo, params, new MineCertificationListener(this));
    }

    @Override
    public void initData() {
        // A failure to read the cache size is printed and swallowed, so the rest of the screen
        // still fills.
        try {
            cacheSizeText.setText(CacheUtils.getCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared here so that later resumes and visibility changes rerun this method.
        isFirst = false;
        if (Constant.user != null) {
            // Shows the nickname and falls back to the phone number only when the nickname is
            // null. An empty nickname is shown as it is.
            username.setText(Constant.user.getNickname() == null ? Constant.user.getPhone() : Constant.user.getNickname());
            loadHeadImage();
            userInfoLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the user info area but keeps its space in the layout.
            userInfoLayout.setVisibility(View.INVISIBLE);
            username.setText("未登录");
            headImage.setImageResource(R.mipmap.personal_icon_default_head);
        }
        // The embedded ad is requested only when Constant.isConfiguration is set. The center
        // config and the correspondent status are requested on every call.
        if (Constant.isConfiguration) {
            requestEmbeddedAdv();
        }
        requestPersonalCenterConfig();
        requestCorrespondentStatus();
    }

    @Override
    public View initView() {
        // Subscribes the refresh handlers below for ExitEvent, RefreshUserEvent and
        // UserChangedEvent.
        EventBus.getDefault().register(this);
        View view = View.inflate(getActivity(), R.layout.fragment_mine, null);

        username = (TextView) view.findViewById(R.id.tv_user_name);
        headImage = (ImageView) view.findViewById(R.id.mine_head_image);
        guanshanurl = view.findViewById(R.id.wmine_style_01_image);
        logoutView = view.findViewById(R.id.tv_logout);
        cacheSizeText = view.findViewById(R.id.tv_cache_size);
        userInfoLayout = view.findViewById(R.id.user_info_layout);
        cityWideLayout = view.findViewById(R.id.citywide_layout);
        voteLayout = view.findViewById(R.id.vote_layout);
        answerLayout = view.findViewById(R.id.answer_layout);
        correspondentLayout = view.findViewById(R.id.correspondent_layout);
        View myCollectionLayout = view.findViewById(R.id.my_collection_layout);
        View myCommentLayout = view.findViewById(R.id.my_comment_layout);
        View settingLayout = view.findViewById(R.id.user_settings_layout);
        View adviceLayout = view.findViewById(R.id.advice_mine_page_layout);
        View clearCacheLayout = view.findViewById(R.id.xiaofang_style_01_layout);
        View versionLayout = view.findViewById(R.id.version_layout);
        myCollectionLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        myCommentLayout.setOnClickListener(this);
        adviceLayout.setOnClickListener(this);
        versionLayout.setOnClickListener(this);
        guanshanurl.setOnClickListener(this);
        logoutView.setOnClickListener(this);
        cityWideLayout.setOnClickListener(this);
        voteLayout.setOnClickListener(this);
        answerLayout.setOnClickListener(this);
        correspondentLayout.setOnClickListener(this);
        // initData runs only after every view field is assigned, because it writes to username,
        // headImage, cacheSizeText and userInfoLayout.
        initData();
        // Applies a top background only when configuration is on and Constant.config is present.
        // The image URL is read from Constant.frame and applied to the settings row view.
        if (Constant.isConfiguration && Constant.config != null) {
            setTopbg(Constant.frame.getCenter_bg_url(), view.findViewById(R.id.user_settings_layout));
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        // Most rows follow one rule: with no logged-in user the tap opens login, otherwise it
        // opens the row's screen or request. The advice, cache and version rows work without
        // login.
        switch (view.getId()) {
            case R.id.citywide_layout://同城
                if (Constant.user == null) {
                    openLogin();
                } else {
                    // The city-wide row opens no screen directly. It first requests the user's
                    // auth info, and the reply goes to MineCertificationListener.
                    requestUserAuthInfo();
                }
                break;
            case R.id.vote_layout://投票
                if (Constant.user == null) {
                    openLogin();
                } else {
                    startActivity(new Intent(getContext(), MyVoteActivity.class));
                }
                break;
            case R.id.answer_layout://问答
                if (Constant.user == null) {
                    openLogin();
                } else {
                    Intent intent2 = new Intent(getContext(), MyAnswerActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.correspondent_layout://通讯员
                if (Constant.user == null) {
                    openLogin();
                } else {
                    // The correspondent row likewise sends a request, with ApplyInfoListener
                    // receiving the reply, rather than starting an activity.
                    requestCorrespondentInfo();
                }
                break;
            case R.id.advice_mine_page_layout:
                startActivity(new Intent(getContext(), AdviceActivity.class));
                break;
            case R.id.xiaofang_style_01_layout:
                CacheUtils.clearCache(mContext);
                toast("清理成功");
                try {
                    // The size is read again after clearing so the label shows the new value.
                    cacheSizeText.setText(CacheUtils.getCacheSize(mContext));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.user_settings_layout:
                if (Constant.user == null) {
                    openLogin();
                } else {
                    Intent intent = new Intent(getContext(), MineInfoActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.my_collection_layout:
                if (Constant.user == null) {
                    openLogin();
                } else {
                    startActivity(new Intent(getContext(), MyCollecttionActivity.class));
                }
                break;
            case R.id.my_comment_layout:
                if (Constant.user == null) {
                    openLogin();
                } else {
                    startActivity(new Intent(getContext(), MyCommentActivity.class));
                }
                break;
            case R.id.version_layout://版本
                startActivity(new Intent(getContext(), SystemSettingActivity.class));
                break;
            case R.id.wmine_style_01_image:
                // Checks run in order. With no network a toast is shown; a missing ad or jump url
                // silently does nothing; only after both pass is login required.
                if (!NetworkUtils.isConnected()) {
                    toast(getString(R.string.no_network));
                    return;
                }
                if (ad == null || TextUtils.isEmpty(ad.getJump_url())) {
                    return;
                }
                if (Constant.user == null) {
                    openLogin();
                } else {
                    Intent intent1 = new Intent(getContext(), WebViewActivity.class);
                    intent1.putExtra("url", ad.getJump_url());
                    intent1.putExtra("title", ad.getTitle());
                    startActivity(intent1);
                }
                break;
            case R.id.tv_logout:
                // Runs only when logged in. The global user and token are cleared before ExitEvent
                // is posted, so subscribers, including refresh(ExitEvent) here, see the logged-out
                // state. Stored login keys are removed next, and RefreshUserEvent("logout") then
                // reloads the avatar, which falls back to the default.
                if (Constant.user != null) {
                    Constant.user = null;
                    Constant.usertoken = "";
                    EventBus.getDefault().post(new ExitEvent());
                    SharedPrefs.remove(mContext, "name");
                    SharedPrefs.remove(mContext, "password");
                    SharedPrefs.remove(mContext, "loginType");
                    SharedPrefs.remove(mContext, "openid");
                    EventBus.getDefault().post(new RefreshUserEvent("logout"));
                    clearCookies();
                    toast("退出登录成功");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped on the first resume because initView has already called initData.
        if (!isFirst) {
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initView; without it EventBus would keep delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ExitEvent event) {
        // Resets the header the same way initData does for a logged-out user, and also reloads
        // demand channels through InteractionApi.
        userInfoLayout.setVisibility(View.INVISIBLE);
        InteractionApi.loadDemandChannels();
        username.setText("未登录");
        headImage.setImageResource(R.mipmap.personal_icon_default_head);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshUserEvent event) {
        // Both profile events only reload the avatar. The name label keeps its text until initData
        // runs again.
        loadHeadImage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(UserChangedEvent event) {
        loadHeadImage();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes when the fragment becomes visible to the user, but not before the first
        // initData.
        if (getUserVisibleHint()) {
            if (!isFirst) {
                initData();
            }
        }
    }

    public final void updateLayoutVisibility(PersonalCenterShowModel data) {
        // Null leaves every row as it was. Each flag maps true to VISIBLE and false to GONE, so
        // hidden rows also give up their space.
        if (data == null) {
            return;
        }
        if (data.isPersonal_center_city_wide()) {
            cityWideLayout.setVisibility(View.VISIBLE);
        } else {
            cityWideLayout.setVisibility(View.GONE);
        }

        if (data.isPersonal_center_vote()) {
            voteLayout.setVisibility(View.VISIBLE);
        } else {
            voteLayout.setVisibility(View.GONE);
        }

        if (data.isPersonal_center_answer()) {
            answerLayout.setVisibility(View.VISIBLE);
        } else {
            answerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Static helpers let code holding a MineFragment reach its holding activity, its ad image view
     * and its layout update. All three activity helpers return the same getHoldingActivity result.
     */
    public static BaseActivity currentActivityOf(MineFragment host) { return host.getHoldingActivity(); }
    public static BaseActivity holdingActivityOf(MineFragment host) { return host.getHoldingActivity(); }
    public static BaseActivity activityForFragment(MineFragment host) { return host.getHoldingActivity(); }
    public static RoundedPictureView getAdImageView(MineFragment host) { return host.guanshanurl; }
    public static void applyPersonalCenter(MineFragment host, PersonalCenterShowModel v) { host.updateLayoutVisibility(v); }
}
