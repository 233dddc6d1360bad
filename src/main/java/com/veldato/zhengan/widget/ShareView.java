/*
 * Builds a bottom share sheet inside a PopupWindow. initViews detects which of WeChat, QQ and
 * Weibo are installed and loads the share config if needed. It then fills a five-column grid with
 * a ShareModel for each available target plus copy-link and text-size entries, and creates each
 * platform API whose id is set. Callers set the content with setShareData and open the sheet with
 * show2; the adapter reports a tap through onShareSelected, which dispatches to the matching share
 * method using the stored url, title, description and image. Platform ids are read from and
 * written to static fields on Constant, so they are shared with the rest of the app.
 */
package com.veldato.zhengan.widget;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.veldato.module.common.Model.ConfigNew;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.ShareModel;
import com.veldato.module.common.widget.CustomSeekbar;
import com.veldato.zhengan.R;
import com.google.gson.Gson;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.util.BitmapUtil;
import app.common.util.ShareManager;
import app.common.util.ShareSdkHelper;
import app.common.util.SharedPrefs;
import app.core.common.base.util.WeChatShareHelper;
import app.home.adapter.ShareAdapter;
import app.location.AuthResultCallback;
import app.ui.handlers.ColorDividerDecoration;
import app.ui.handlers.PopupDismissListener;
import app.ui.handlers.TextSizeTouchListener;
import app.ui.handlers.WeChatImageCallback;
import app.ui.handlers.WeiboImageCallback;

import com.bumptech.glide.Glide;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

public class ShareView extends ConstraintLayout implements View.OnClickListener, ShareAdapter.OnShareSelectedListener {
    public List<ShareModel> list = new ArrayList<>();
    public RecyclerView recycleView;
    public ShareAdapter adapter;
    public Context mContext;
    public PopupWindow popupWindow;

    /**
     * These flags are filled once in initViews from the installed-package scan and are not
     * refreshed later.
     */
    public boolean wechatInstalled;
    public boolean qqInstalled;
    public boolean weiboInstalled;

    /**
     * All four are set through setShareData and stay null until then; they are passed as they are
     * to the share helpers.
     */
    public String shareUrl, shareTitle, shareDesc, shareImage; //分享bean
    public ClipboardManager clipboardManager;
    public IWXAPI wxApi;
    public Activity activity;
    public Tencent qqApi;
    public IUiListener listener;
    public WbShareHandler weiboShareHandler;
    public ConstraintLayout contentlayout;
    public CustomSeekbar textSizeSeekbar;

    public ShareView(Context context) {
        this(context, null);
    }

    public ShareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initViews(context);
    }

    /**
     * The order matters here: the install checks and config load come before the item list,
     * because each platform entry needs both an installed app and a non-empty id. The popup is
     * created after the adapter, so its content view is already populated.
     */
    public final void initViews(Context context) {
        wechatInstalled = isWeChatInstalled(mContext);
        qqInstalled = isQqInstalled(mContext);
        weiboInstalled = isWeiboInstalled(mContext);
        View layoutView = inflate(context, R.layout.dialog_sheet_share_name, this);

        recycleView = layoutView.findViewById(R.id.sheetRecycle);
        contentlayout = layoutView.findViewById(R.id.contentlayout);
        textSizeSeekbar = layoutView.findViewById(R.id.seekbar);
        layoutView.findViewById(R.id.recoverBtn).setOnClickListener(this::onClick);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        recycleView.setLayoutManager(gridLayoutManager);
        // With no config in memory, this falls back to the JSON stored under "allInfo" in
        // SharedPrefs and parses it with Gson into the global Constant.config. If nothing is
        // stored, only a toast is shown and the platform ids keep whatever values they already
        // had.
        if (Constant.config == null) {
            String configStr = SharedPrefs.getString(mContext, "allInfo", null);
            if (TextUtils.isEmpty(configStr)) {
                Toast.makeText(context, "还没有完成分享配置", Toast.LENGTH_SHORT).show();
            } else {
                Constant.config = new Gson().fromJson(configStr, ConfigNew.class);
            }
        }
        // When a config is available, copies the platform ids into the Constant globals,
        // replacing any earlier values.
        if (Constant.config != null) {
            Constant.WEICHAT_APPID = Constant.config.getWeixinAppID();
            Constant.QQ_appid = Constant.config.getQqAPPID();
            Constant.WEIBOAPPID = Constant.config.getWeiboAPPID();

            Constant.WEIBOAPPKEY = Constant.config.getWeiboAppKey();
        }
        // A platform adds its entries (two each for WeChat and QQ, one for Weibo) only when its
        // app is installed and its id is non-empty; Weibo is gated on WEIBOAPPKEY.
        if (wechatInstalled && !TextUtils.isEmpty(Constant.WEICHAT_APPID)) {
            list.add(new ShareModel(R.string.share_with_wxpyq, R.drawable.share_weichat_circle, ShareModel.ShareType.WXFRIEND, wechatInstalled && !TextUtils.isEmpty(Constant.WEICHAT_APPID)));
            list.add(new ShareModel(R.string.share_with_wx, R.drawable.share_weichat_weichat, ShareModel.ShareType.WX, wechatInstalled && !TextUtils.isEmpty(Constant.WEICHAT_APPID)));
        }

        if (qqInstalled && !TextUtils.isEmpty(Constant.QQ_appid)) {
            list.add(new ShareModel(R.string.share_with_qq, R.drawable.share_qq_friend, ShareModel.ShareType.QQ, qqInstalled && !TextUtils.isEmpty(Constant.QQ_appid)));
            list.add(new ShareModel(R.string.share_with_qqkj, R.drawable.share_qq_kj, ShareModel.ShareType.QQKJ, qqInstalled && !TextUtils.isEmpty(Constant.QQ_appid)));
        }

        if (weiboInstalled && !TextUtils.isEmpty(Constant.WEIBOAPPKEY)) {
            list.add(new ShareModel(R.string.share_with_wb, R.drawable.share_weibo, ShareModel.ShareType.WB, weiboInstalled && !TextUtils.isEmpty(Constant.WEIBOAPPKEY)));
        }

        // With one to four platform entries, the list is padded with Weibo entries flagged false
        // up to five, so copy and text size start on the second grid row. For example, WeChat
        // alone gives 2 entries, 3 padding entries are added, then the 2 fixed ones follow, for 7
        // items in total. With zero platforms no padding is added and the grid shows just the two
        // trailing items.
        int i = list.size();

        if (i != 0 && i < 5) {
            for (int i1 = 0; i1 < 5 - i; i1++) {
                list.add(new ShareModel(R.string.share_with_wb, R.drawable.share_weibo, ShareModel.ShareType.WB, false));
            }
        }

        list.add(new ShareModel(R.string.share_with_copy, R.drawable.share_copy_link, ShareModel.ShareType.COPYTEXT, true));
        list.add(new ShareModel(R.string.share_with_setting_text_size, R.drawable.share_light_mode, ShareModel.ShareType.TEXTSIZE, true));

        adapter = new ShareAdapter(list, context);
        recycleView.setAdapter(adapter);
        recycleView.addItemDecoration(new ColorDividerDecoration(mContext, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.white)));//颜色分割线
        adapter.setListener(this);
        // The popup is full width with content height. Being focusable and outside-touchable lets
        // a back press or a touch outside close it, and the dismiss listener receives this view.
        popupWindow = new PopupWindow(getContext());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(layoutView);
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupDismissListener(ShareView.this));
        //初始化数据
        if (!TextUtils.isEmpty(Constant.WEICHAT_APPID)) {
            wxApi = WXAPIFactory.createWXAPI(context, Constant.WEICHAT_APPID, false);
        }

        if (!TextUtils.isEmpty(Constant.QQ_appid)) {
            qqApi = Tencent.createInstance(Constant.QQ_appid, getContext());
        }
        activity = scanForActivity(getContext());
        listener = new AuthResultCallback();

        // Weibo SDK setup runs only when Constant.WEBAPPKEY is non-empty, while the share handler
        // below is created and registered regardless.
        if (!TextUtils.isEmpty(Constant.WEBAPPKEY)) {
            WbSdk.install(mContext, new AuthInfo(mContext, Constant.WEBAPPKEY, "https://api.weibo.com/oauth2/default.html", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
        }
        // The handler is built on the Activity found by scanForActivity; the null check keeps an
        // existing handler from being replaced.
        if (weiboShareHandler == null) {
            weiboShareHandler = new WbShareHandler(activity);
        }
        weiboShareHandler.registerApp();
    }

    /**
     * Scans the full installed-package list for an exact package-name match and returns false when
     * the list is null or nothing matches. Each of the three checks queries the PackageManager
     * again.
     */
    public final boolean isQqInstalled(Context context) {
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isWeiboInstalled(Context context) {
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equals("com.sina.weibo")) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isWeChatInstalled(Context context) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                String packageName = packages.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Refreshes the popup and shows it pinned to the bottom of the window that holds the given
     * view, with no offset.
     */
    public void show2(View view) {
        popupWindow.update();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    public final void shareToQq() {
        ShareSdkHelper.getInstance().shareToQQ(activity, shareUrl, shareTitle, shareDesc, shareImage, qqApi, listener);

    }

    public final void shareToQzone() {
        ShareSdkHelper.getInstance().shareToQzone(activity, shareUrl, shareTitle, shareDesc, shareImage, qqApi, listener);

    }

    /**
     * With an image, the bitmap is loaded through Glide into a WeiboImageCallback holding this
     * view, and this method does not dismiss the popup. Without an image, a link share is sent and
     * the popup is closed here.
     */
    public final void shareToWeibo() {
        if (shareImage != null) {
            Glide.with(mContext).load(shareImage).asBitmap().into(new WeiboImageCallback(this));
        } else {
            ShareManager.getInstance().shareToWeibo(shareUrl, shareTitle, shareDesc, weiboShareHandler);
            popupWindow.dismiss();
        }

    }


    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    /**
     * Supplies a thumbnail for the WeChat share. With an image URL, the bitmap is loaded
     * asynchronously into WeChatImageCallback along with the scene type; otherwise the bundled
     * ic_share_thumb is decoded and compressed. Any exception is printed and swallowed, so a
     * failure only reaches the log.
     */
    public final void shareToWeChat(int type) {
        try {
            if (shareImage != null) {
                Glide.with(mContext).load(shareImage).asBitmap().into(new WeChatImageCallback(this, type));
            } else {
                Bitmap bmp = BitmapUtil.compressBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_share_thumb));
                WeChatShareHelper.getInstance().shareToWeChat(shareUrl, bmp, shareTitle, shareDesc, shareImage, type, wxApi);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.recoverBtn) {
            popupWindow.dismiss();
        }
    }

    /**
     * Find the Activity in a given context.
     */
    public final Activity scanForActivity(Context cont) {
        // Unwraps ContextWrapper layers recursively until an Activity appears. It returns null
        // when the chain ends in a context that is neither, as for the application context.
        if (cont instanceof Activity) {
            return (Activity) cont;
        } else if (cont instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) cont).getBaseContext());
        }

        return null;
    }

    @Override
    public void onShareSelected(ShareModel model) {

        // Every platform case closes the sheet right after starting the share, except WB, whose
        // closing depends on shareToWeibo. TEXTSIZE keeps the sheet open and swaps its content for
        // the seekbar.
        switch (model.getShareType()) {
            case WXFRIEND:
                // WXFRIEND posts to the chat-session scene and WX to the timeline scene.
                shareToWeChat(SendMessageToWX.Req.WXSceneSession);
                popupWindow.dismiss();

                break;
            case WX:
                shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
                popupWindow.dismiss();

                break;
            case QQ:
                shareToQq();
                popupWindow.dismiss();

                break;
            case QQKJ:
                shareToQzone();
                popupWindow.dismiss();

                break;

            case WB:
                shareToWeibo();

                break;


            case COPYTEXT:
                // The clipboard service is fetched on the first copy and reused after that. The
                // copied text is shareUrl, with the label "link".
                if (clipboardManager == null) {
                    clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                }

                ClipData clip = ClipData.newPlainText("link", shareUrl);
                clipboardManager.setPrimaryClip(clip);

                Toast.makeText(mContext, "链接已复制", Toast.LENGTH_SHORT).show();
                popupWindow.dismiss();

                break;
            case LIGHTMODE:
                popupWindow.dismiss();

                break;
            // Shows the four-step size seekbar, preset from the saved preference, and hides the
            // share grid so the seekbar takes its place. The TextSizeTouchListener receives this
            // view.
            case TEXTSIZE: {
                textSizeSeekbar.setVisibility(VISIBLE);
                ArrayList<String> list = new ArrayList<>();
                list.add("小");
                list.add("中");
                list.add("大");
                list.add("最大");
                textSizeSeekbar.setLabels(list);
                textSizeSeekbar.setProgress(getProgress());
                textSizeSeekbar.setResponseOnTouch(new TextSizeTouchListener(this));
                contentlayout.setVisibility(GONE);

            }
            break;

        }
    }

    /**
     * Maps the stored "textfont" preference to a seekbar index: "1" to "4" become 0 to 3, so "3"
     * gives 2. A missing or any other value gives 0.
     */
    private int getProgress() {
        int progress = 0;
        String textfont = SharedPrefs.getString(this.getContext(), "textfont", null);
        if (textfont != null) {
            switch (textfont) {
                case "1":
                    progress = 0;
                    break;
                case "2":
                    progress = 1;
                    break;
                case "3":
                    progress = 2;
                    break;
                case "4":
                    progress = 3;
                    break;

            }
        }
        return progress;
    }

    /**
     * This only stores the values; nothing is shared until an item is tapped, and the share
     * methods read these fields at that moment.
     */
    public void setShareData(String url, String title, String desc, String image) {
        shareUrl = url;
        shareTitle = title;
        shareDesc = desc;
        shareImage = image;
    }

}
