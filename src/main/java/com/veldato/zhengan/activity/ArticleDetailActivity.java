/*
 * Shows one article in a web view with a bottom bar for like, comment, share and collect.
 * initCustomViews reads the article id from the intent and, when online, posts a detail request
 * whose reply goes to ArticleLoadListener. showArticle seeds the bottom bar's counts, flags, share
 * data and visibility from an Article, then loads its URL. Like and collect events arriving
 * through the EventBus handler later adjust that same bottom bar state.
 */
package com.veldato.zhengan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.R;
import com.veldato.zhengan.widget.ComonEditLayout;
import com.mingle.widget.LoadingView;

import app.aspect.PageInfo;
import app.callback.ArticleDetailBackListener;
import app.callback.ArticleDetailWebViewClient;
import app.callback.ArticleLoadListener;
import app.common.event.ArticleActionEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class ArticleDetailActivity extends BaseWebViewActivity {

    // 稿件id
    public String articleid;

    public RelativeLayout headLayout;

    public Article article;

    public ComonEditLayout bottomBar;
    public TextView title;
    public ImageView back;


    /**
     * 点赞监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Manage(ArticleActionEvent event) {
        // Actions are compared in lower case, and any other value is ignored. A like adds one to
        // bottomBar.count and writes the new value to commentCountText; an unlike subtracts one.
        if ("like".equals(event.getAction().toLowerCase())) {

            bottomBar.likeImg.setImageResource(R.mipmap.icon_article_liked);
            bottomBar.isLike = true;
            bottomBar.count = bottomBar.count + 1;
            bottomBar.commentCountText.setText(bottomBar.count + "");

        } else if ("unlike".equals(event.getAction().toLowerCase())) {

            bottomBar.likeImg.setImageResource(R.mipmap.icon_article_like);
            bottomBar.isLike = false;
            bottomBar.count = bottomBar.count - 1;
            bottomBar.commentCountText.setText(bottomBar.count + "");

        } else if ("collect".equals(event.getAction().toLowerCase())) {

            // Collect and uncollect change only the icon and the collected flag; no count is kept
            // for them.
            bottomBar.collection.setImageResource(R.mipmap.icon_article_collected);
            bottomBar.collected = true;

        } else if ("uncollect".equals(event.getAction().toLowerCase())) {

            bottomBar.collection.setImageResource(R.mipmap.icon_article_detail_collect);
            bottomBar.collected = false;
        }
    }

    @Override
    public void initCustomViews() {
        // The id comes from the "article" extra; finishOnCancel closes the page when loading is
        // cancelled.
        articleid = getIntent().getStringExtra("article");
        finishOnCancel = true;
        if (mNetConnected) {
            showContent();
            // The header background is applied only when configuration is enabled and a frame is
            // present.
            if (Constant.isConfiguration){
                if (Constant.frame != null) {
                    setHeadBg(Constant.frame.getTop_bg_url(), (RelativeLayout) $(R.id.topbglayout));
                }
            }
            loadArticle(articleid);
        } else {
            // Offline, no request is made and only the offline state is shown.
            showOffLine();
        }

    }

    @Override
    public void initBridgeHandlers() {
        back.setOnClickListener(new ArticleDetailBackListener(this));
    }

    public void loadArticle(String articleId) {
        // Request body is {"articleid": <id>}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("articleid", articleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.newsArticleDetails, jsonObject, new ArticleLoadListener(this));
    }

    @Override
    public void initWebView() {
        // The layout is set here, so every view lookup in this class depends on this method having
        // run.
        setContentView(R.layout.activity_article_detail);
        title = (TextView) $(R.id.title);
        back = (ImageView) $(R.id.back);

        webView = (DWebView) $(R.id.webView);
        statefulLayout = (StatefulLayout) $(R.id.statefull);
        headLayout = (RelativeLayout) $(R.id.head_layout);
        loadingView = (LoadingView) $(R.id.progress);
        bottomBar = (ComonEditLayout) $(R.id.bottom_bar);
        // 将按钮放置到最顶层
        bottomBar.bringToFront();
        // Kept hidden until showArticle decides from the article's permissions.
        bottomBar.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showArticle(Article article) {
        PageInfo pageInfo = PageInfo.INSTANCE;
        // Records this page's type, id, title and URL in the shared PageInfo.
        pageInfo.setPageInfo("稿件", article.getArticleid(), article.getTitle(), article.getArticle_url());

        // The count starts from the server like number, so later events move it from there: 12
        // likes followed by one like event shows 13.
        bottomBar.count = article.getLikeNumber();
        bottomBar.commentCountText.setText("" + article.getLikeNumber());
        bottomBar.likeCountText.setText("" + article.getCommentNumber());
        // The bar appears when at least one of the four permissions is set, and each control is
        // then shown or hidden on its own; the placeholder follows allow_like.
        if (article.isAllow_collect() || article.isAllow_comment() || article.isAllow_like() || article.isAllow_share()) {
            bottomBar.setVisibility(View.VISIBLE);
            if (article.isAllow_like()) {
                bottomBar.placeholder.setVisibility(View.VISIBLE);
            } else {
                bottomBar.placeholder.setVisibility(View.GONE);
            }

            if (article.isAllow_comment()) {
                bottomBar.divider.setVisibility(View.VISIBLE);
                bottomBar.comment_txt.setVisibility(View.VISIBLE);

            } else {
                bottomBar.divider.setVisibility(View.GONE);
                bottomBar.comment_txt.setVisibility(View.GONE);
            }

            if (article.isAllow_share()) {
                bottomBar.share.setVisibility(View.VISIBLE);
            } else {
                bottomBar.share.setVisibility(View.GONE);
            }

            if (article.isAllow_collect()) {
                bottomBar.collection.setVisibility(View.VISIBLE);
            } else {
                bottomBar.collection.setVisibility(View.GONE);
            }
        } else {
            bottomBar.setVisibility(View.GONE);
        }

        bottomBar.setType("1");
        // Falls back to the article URL when no share URL is given.
        if (TextUtils.isEmpty(article.getShare_url())) {
            bottomBar.url = article.getArticle_url();
        } else {
            bottomBar.url = article.getShare_url();
        }
        bottomBar.shareTitle = article.getTitle();
        bottomBar.shareContent = article.getContent();

        String coverPhoto = article.getCover_photo();
        if (!TextUtils.isEmpty(coverPhoto)) {
            // cover_photo is split on "|" and its first entry is the share image: "a.jpg|b.jpg"
            // gives "a.jpg". Input "|" splits to an empty array, giving null; an empty cover_photo
            // leaves shareImageUrl unchanged.
            String[] imagePaths = coverPhoto.split("\\|");
            if (imagePaths.length != 0) {
                bottomBar.shareImageUrl = imagePaths[0];
            } else {
                bottomBar.shareImageUrl = null;
            }
        }
        bottomBar.setTargetid(article.getArticleid());
        // Server flags set the starting like and collect state before any event changes it.
        if (article.isWhetherCollect()) {
            bottomBar.collected = true;
            bottomBar.collection.setImageResource(R.mipmap.icon_article_collected);
        } else {
            bottomBar.collected = false;
            bottomBar.collection.setImageResource(R.mipmap.icon_article_detail_collect);
        }

        if (article.isWhetherLike()) {
            bottomBar.isLike = true;
            bottomBar.likeImg.setImageResource(R.mipmap.icon_article_liked);
        } else {
            bottomBar.isLike = false;
            bottomBar.likeImg.setImageResource(R.mipmap.icon_article_like);
        }
        // The client is installed before loadUrl so it handles the first page load.
        webView.setWebViewClient(new ArticleDetailWebViewClient(this));
        webView.loadUrl(article.getArticle_url());
    }

    // 供回调类访问的方法
    public static boolean isNetConnected(ArticleDetailActivity activity) { return activity.mNetConnected; }
}
