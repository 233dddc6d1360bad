/*
 * Shows an article's comment page in a web view, with an interaction bar for like, comment, share
 * and collect laid over it. initWebView inflates the layout and finds the views. initCustomViews
 * reads the Article from the intent and hands it to showArticle, which sets up the bar and loads
 * the comment URL. Manage keeps the bar's like and collect state in step with ArticleActionEvent
 * posts. The bar's count, isLike and collected fields are shared between showArticle and Manage.
 */
package com.veldato.zhengan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.R;
import com.veldato.zhengan.widget.ComonEditLayout;
import com.mingle.widget.LoadingView;

import app.common.event.ArticleActionEvent;
import app.callback.SslTrustWebViewClient;
import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wendu.dsbridge.DWebView;

public class NewsCommentsActivity extends BaseWebViewActivity {

	public RelativeLayout contentLayout;
	public ImageView ivBack;
	public ComonEditLayout interactLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate runs, so it is already true for any setup done there.
		showStatusBar= true;
		super.onCreate(savedInstanceState);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void Manage(ArticleActionEvent event){
		if ("like".equals(event.getAction().toLowerCase())) {
			interactLayout.likeImg.setImageResource(R.drawable.issue_icon_praised);
			interactLayout.isLike = true;
			int styleMode = interactLayout.count+=1;
			interactLayout.commentCountText.setText(styleMode+"");
		}else if ("unlike".equals(event.getAction().toLowerCase())) {
			interactLayout.likeImg.setImageResource(R.drawable.issue_icon_praiseno);
			interactLayout.isLike = false;
			int styleMode = interactLayout.count-=1;
			interactLayout.commentCountText.setText(styleMode+"");
		}else if ("collect".equals(event.getAction().toLowerCase())){
			interactLayout.collection.setImageResource(R.drawable.issue_icon_collected);
			interactLayout.collected = true;
		}else if ("uncollect".equals(event.getAction().toLowerCase())){
			interactLayout.collection.setImageResource(R.drawable.issue_icon_collect);
			interactLayout.collected = false;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void initCustomViews() {
		// Expects a "bundle" extra holding a serializable Article under "model". It uses views
		// found in initWebView, so initWebView must run first. showArticle returns early on a null
		// Article.
		Bundle bundle = getIntent().getBundleExtra("bundle");
		Article article = (Article) bundle.getSerializable("model");
		showArticle(article);

		// The article is already bound and its URL requested at this point; this step only picks
		// the content or offline state from the base class's connectivity flag.
		if (mNetConnected){
			showContent();
		}else {
			showOffLine();
		}
	}

	@Override
	public void initBridgeHandlers() {
		ivBack.setOnClickListener(view -> finish());

	}

	@Override
	public void initWebView() {
		setContentView(R.layout.activity_news_comments);
		setTitlelayoutVisible(false);
		// Gives a white status bar with dark icons over the light page.
		ImmersionBar ibh = ImmersionBar.with(this);
		ibh.statusBarColor(R.color.white);
		ibh.statusBarDarkFont(true);
		ibh.init();
		webView = (DWebView) $(R.id.web_view);
		statefulLayout = (StatefulLayout) $(R.id.stateful_layout);
		contentLayout = (RelativeLayout) $(R.id.content_layout);
		loadingView = (LoadingView) $(R.id.loading_view);
		ivBack = (ImageView) $(R.id.iv_back);
		interactLayout = (ComonEditLayout) $(R.id.interactLayout);
		// Raised so it is drawn above the web view, and kept hidden until showArticle decides from
		// the article's permissions.
		interactLayout.bringToFront();
		interactLayout.setVisibility(View.GONE);
	}

	public void showArticle(Article article){
		if (article == null) {
			return;
		}
		// count seeds the value that Manage later raises or lowers. The like number goes into
		// commentCountText and the comment number into likeCountText.
		interactLayout.count = article.getLikeNumber();
		interactLayout.commentCountText.setText(article.getLikeNumber()+"");
		interactLayout.likeCountText.setText(article.getCommentNumber()+"");
		// The bar is shown only if at least one of collect, comment, like or share is allowed;
		// each allowed feature then shows its own views.
		if (!article.isAllow_collect() && !article.isAllow_comment() && !article.isAllow_like() && !article.isAllow_share()){
			interactLayout.setVisibility(View.GONE);
		}else {
			interactLayout.setVisibility(View.VISIBLE);
			if (article.isAllow_like()){
				interactLayout.placeholder.setVisibility(View.VISIBLE);
			}else {
				interactLayout.placeholder.setVisibility(View.GONE);
			}
			if (article.isAllow_comment()){
				interactLayout.divider.setVisibility(View.VISIBLE);
				interactLayout.comment_txt.setVisibility(View.VISIBLE);
			}else {
				interactLayout.divider.setVisibility(View.GONE);
				interactLayout.comment_txt.setVisibility(View.GONE);
			}
			if (article.isAllow_share()){
				interactLayout.share.setVisibility(View.VISIBLE);
			}else {
				interactLayout.share.setVisibility(View.GONE);
			}
			if (article.isAllow_collect()){
				interactLayout.collection.setVisibility(View.VISIBLE);
			}else {
				interactLayout.collection.setVisibility(View.GONE);
			}
		}
		interactLayout.setType("1");
		// The share link falls back to the article URL when the share URL is empty.
		if (TextUtils.isEmpty(article.getShare_url())){
			interactLayout.url = article.getArticle_url();
		}else {
			interactLayout.url = article.getShare_url();
		}
		interactLayout.shareTitle = article.getTitle();
		interactLayout.shareContent = article.getContent();
		// Cover photos are a pipe-separated list and the first one becomes the share image, so
		// "a.jpg|b.jpg" gives "a.jpg". A value made only of separators, such as "|", splits to an
		// empty array and clears it. An empty value leaves shareImageUrl unchanged.
		String imgs = article.getCover_photo();
		if (!TextUtils.isEmpty(imgs)){
			String[] im = imgs.split("\\|");
			if (im.length != 0) {
				interactLayout.shareImageUrl = im[0];
			}else {
				interactLayout.shareImageUrl = null;
			}
		}
		interactLayout.setTargetid(article.getArticleid());
		// Icons and flags start from the server's state for this user, so later events toggle from
		// there.
		if (article.isWhetherCollect()){
			interactLayout.collected = true;
			interactLayout.collection.setImageResource(R.drawable.issue_icon_collected);
		}else {
			interactLayout.collected = false;
			interactLayout.collection.setImageResource(R.drawable.issue_icon_collect);
		}
		if (article.isWhetherLike()){
			interactLayout.isLike = true;
			interactLayout.likeImg.setImageResource(R.drawable.issue_icon_praised);
		}else {
			interactLayout.isLike = false;
			interactLayout.likeImg.setImageResource(R.drawable.issue_icon_praiseno);
		}
		// The comment page loads last, after the bar is fully set up.
		webView.setWebViewClient(new SslTrustWebViewClient(this));
		webView.loadUrl(article.getComment_url());
	}
}
