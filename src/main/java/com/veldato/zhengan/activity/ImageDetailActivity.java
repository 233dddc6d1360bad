/*
 * Shows one article in a web view with a bottom bar for likes, comments, collecting and sharing.
 * initWebView inflates the layout and finds the views, keeping the bar hidden. initCustomViews
 * reads the article id from the intent and, when online, posts it to the article-detail URL with
 * ImageDetailCallback, which receives this activity. initEditLayout then fills the bar from an
 * Article and loads the article URL, and a page view is reported each time it runs. Two event-bus
 * handlers run on the main thread: one updates the like and collect state from ArticleActionEvent,
 * and the other toggles the toolbar and bar on ImageDetailEvent.
 */
package com.veldato.zhengan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import com.veldato.zhengan.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.ImageDetailEvent;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.widget.ComonEditLayout;
import com.mingle.widget.LoadingView;

import app.aspect.StatisticsAspect;
import app.aspect.PageInfo;
import app.common.event.ArticleActionEvent;
import app.callback.ImageDetailCallback;
import com.gyf.barlibrary.ImmersionBar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class ImageDetailActivity extends BaseWebViewActivity {

    // join point of initEditLayout, handed to the statistics aspect
    public static final JoinPoint.StaticPart INIT_EDIT_LAYOUT_PART;

    public ConstraintLayout toolbarLayout;
    public TextView title;
    public ImageView back;
    public ImageView ivBack;
    public TextView authorText;
    public TextView editorText;
    public ComonEditLayout commentBar;
    public RelativeLayout loadingContainer;

    /**
     * Article id taken from the "article" intent extra; it is null when the extra is missing.
     */
    public String articleid;
    public Article article;

    static {
        // Runs once at class load and builds the static description of initEditLayout's signature
        // that each call's join point refers to.
        Factory factory = new Factory("ImageDetailActivity.java", ImageDetailActivity.class);
        INIT_EDIT_LAYOUT_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initEditLayout", "com.veldato.zhengan.activity.ImageDetailActivity",
                        "com.veldato.module.common.Model.Article", "article", "", "void"), 133);
    }

    public boolean isNetConnected() {
        return mNetConnected;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Manage(final ArticleActionEvent event) {
        // Actions are matched without regard to case, and a null action would throw. count
        // holds the like count set in initEditLayout. It moves by one per event and is shown on
        // commentCountText.
        if ("like".equals(event.getAction().toLowerCase())) {
            commentBar.likeImg.setImageResource(R.mipmap.dianzan_selected);
            commentBar.isLike = true;
            commentBar.count++;
            commentBar.commentCountText.setText(commentBar.count + "");
        } else if ("unlike".equals(event.getAction().toLowerCase())) {
            commentBar.likeImg.setImageResource(R.mipmap.img_detail_like_normal);
            commentBar.isLike = false;
            commentBar.count--;
            commentBar.commentCountText.setText(commentBar.count + "");
        } else if ("collect".equals(event.getAction().toLowerCase())) {
            // Collect and uncollect change only the icon and the collected flag, because no
            // collection count is kept. Actions other than the four checked here are ignored.
            commentBar.collection.setImageResource(R.mipmap.detail_collect_selected);
            commentBar.collected = true;

        } else if ("uncollect".equals(event.getAction().toLowerCase())) {
            commentBar.collection.setImageResource(R.mipmap.img_detail_collect_normal);
            commentBar.collected = false;
        }
    }


    @Override
    public void initCustomViews() {

        // Despite its name, the "article" extra carries the article id as a string, not an Article
        // object.
        articleid = getIntent().getStringExtra("article");
        // When offline, the offline state is shown and no request is sent.
        if(mNetConnected){
            showContent();
            loadArticle(articleid);
        }else{
            showOffLine();
        }


    }

    @Override
    public void initBridgeHandlers() {
        // Both back icons close the screen: one in the toolbar and one in the page layout.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void loadArticle(String id) {
        String url = RequestUrl.newsArticleDetails;
        JSONObject jsonObject = new JSONObject();
        try {
            // The request body is {"articleid": id}. org.json drops the key when the value is
            // null, so a missing id sends an empty object.
            jsonObject.put("articleid", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(url, jsonObject, new ImageDetailCallback(ImageDetailActivity.this));

    }


    public void initEditLayout(final Article article) {

        // The join point is built before the try block so the finally block can report it even
        // when the article is null and the method returns early.
        JoinPoint joinPoint = Factory.makeJP(INIT_EDIT_LAYOUT_PART, this, this, article);
        try {
            if (article == null) return;

            // Records the page type label, id, title and URL that the statistics report uses for
            // this page.
            PageInfo.INSTANCE.setPageInfo("稿件", article.getArticleid(), article.getTitle(), article.getArticle_url());
            commentBar.applyNightTheme();
            // The comment icon itself does not react to taps. The divider instead opens the
            // comments screen with the article serialized in a bundle under "model".
            commentBar.comment_img.setClickable(false);
            commentBar.divider.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent1 = new Intent(ImageDetailActivity.this, NewsCommentsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", article);
                    intent1.putExtra("bundle", bundle);
                    startActivity(intent1);
                }
            });
            authorText.setText("作者: " + article.getAuthor());
            editorText.setText("责任编辑: " + article.getEditor());
            // count takes the like count so later like and unlike events can adjust it.
            // commentCountText shows likes and likeCountText shows comments.
            commentBar.count = article.getLikeNumber();
            commentBar.commentCountText.setText(article.getLikeNumber() + "");
            commentBar.likeCountText.setText(article.getCommentNumber() + "");
            // The bar appears when at least one of the four permissions is granted, and each item
            // is then shown or hidden by its own flag. If no permission is granted, the whole bar
            // stays hidden.
            if (article.isAllow_collect() || article.isAllow_comment() || article.isAllow_like() || article.isAllow_share()) {
                commentBar.setVisibility(View.VISIBLE);
                if (article.isAllow_like()) {
                    commentBar.placeholder.setVisibility(View.VISIBLE);
                } else {
                    commentBar.placeholder.setVisibility(View.GONE);
                }
                if (article.isAllow_comment()) {
                    commentBar.divider.setVisibility(View.VISIBLE);
                    commentBar.comment_txt.setVisibility(View.VISIBLE);
                } else {
                    commentBar.divider.setVisibility(View.GONE);
                    commentBar.comment_txt.setVisibility(View.GONE);
                }
                if (article.isAllow_share()) {
                    commentBar.share.setVisibility(View.VISIBLE);
                } else {
                    commentBar.share.setVisibility(View.GONE);
                }
                if (article.isAllow_collect()) {
                    commentBar.collection.setVisibility(View.VISIBLE);
                } else {
                    commentBar.collection.setVisibility(View.GONE);
                }
            } else {
                commentBar.setVisibility(View.GONE);
            }
            commentBar.setType("1");

            // The share link falls back to the article URL when no separate share URL is given.
            if (TextUtils.isEmpty(article.getShare_url())) {
                commentBar.url = article.getArticle_url();
            } else {
                commentBar.url = article.getShare_url();
            }
            commentBar.shareTitle = article.getTitle();
            commentBar.shareContent = article.getContent();
            // The cover field can hold several image URLs separated by "|", and the first one is
            // shared. "a.jpg|b.jpg" gives "a.jpg", while "|" splits into an empty array and gives
            // null. An empty field leaves shareImageUrl unchanged.
            String str = article.getCover_photo();
            if (!TextUtils.isEmpty(str)) {
                String[] cover_photo = str.split("\\|");
                if (cover_photo.length != 0) {
                    commentBar.shareImageUrl = cover_photo[0];
                } else {
                    commentBar.shareImageUrl = null;
                }
            }
            commentBar.setTargetid(article.getArticleid());
            // Initial collect and like states come from the article. The Manage handler changes
            // them later through events.
            if (article.isWhetherCollect()) {
                commentBar.collected = true;
                commentBar.collection.setImageResource(R.mipmap.detail_collect_selected);
            } else {
                commentBar.collected = false;
                commentBar.collection.setImageResource(R.mipmap.img_detail_collect_normal);
            }
            if (article.isWhetherLike()) {
                commentBar.isLike = true;
                commentBar.likeImg.setImageResource(R.mipmap.dianzan_selected);
            } else {
                commentBar.isLike = false;
                commentBar.likeImg.setImageResource(R.mipmap.img_detail_like_normal);
            }
            // The page is loaded only after the bar is filled, so an early return on a null
            // article also skips loading.
            webView.loadUrl(article.getArticle_url());
        }finally {
            // Reported after the body finishes, whether it returns normally, returns early or
            // throws.
            StatisticsAspect.getInstance().reportPageView(joinPoint);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doHideOrShowTopAndBottom(ImageDetailEvent event) {
        // INVISIBLE keeps the toolbar's and the bar's space in the layout, so each tap only hides
        // or shows them without reflowing the page.
        if (toolbarLayout.getVisibility() == View.VISIBLE) {
            toolbarLayout.setVisibility(View.INVISIBLE);
        } else {
            toolbarLayout.setVisibility(View.VISIBLE);
        }
        if (commentBar.getVisibility() == View.VISIBLE) {
            commentBar.setVisibility(View.INVISIBLE);
        } else {
            commentBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initWebView() {
        setContentView(R.layout.activity_image_detail);
        toolbarLayout = (ConstraintLayout) $(R.id.cl_toolbar);
        title = (TextView) $(R.id.title);
        back = (ImageView) $(R.id.back);
        webView = (DWebView) $(R.id.webview);
        statefulLayout = (StatefulLayout) $(R.id.stateful_layout);
        loadingContainer = (RelativeLayout) $(R.id.webview_loading_layout);
        loadingView = (LoadingView) $(R.id.loading_view);
        ivBack = (ImageView) $(R.id.iv_back);
        authorText = (TextView) $(R.id.tv_author);
        editorText = (TextView) $(R.id.tv_editor);
        commentBar = (ComonEditLayout) $(R.id.edit_layout);
        // Brought to the front so the bar draws over the web view. It stays hidden until
        // initEditLayout decides whether to show it.
        commentBar.bringToFront();
        commentBar.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The flag is set before super.onCreate so it is already in place while the base class
        // creates the screen.
        showStatusBar = true;
        super.onCreate(bundle);
        setTitlelayoutVisible(false);
        // The status bar is painted black over this screen.
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarColor(R.color.color_black);
        statusBar.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
