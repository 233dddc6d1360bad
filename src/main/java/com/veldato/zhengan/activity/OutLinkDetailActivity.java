/*
 * Shows an external-link article in a web view, under a title bar whose share icon opens a share
 * sheet. initCustomViews reads the article id from the intent and may apply a header background
 * from configuration. It then posts a detail request whose OutLinkDetailListener callback receives
 * this activity. initView loads the article URL, records page info and reports its run to
 * StatisticsAspect through a static join point built when the class loads.
 */
package com.veldato.zhengan.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.R;
import com.veldato.zhengan.widget.ShareView;
import com.mingle.widget.LoadingView;

import app.aspect.StatisticsAspect;
import app.aspect.PageInfo;
import app.callback.OutLinkDetailListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class OutLinkDetailActivity extends BaseWebViewActivity implements View.OnClickListener
{

	/**
	 * Static description of initView's execution; ajc$preClinit builds it and initView uses it.
	 */
	public static JoinPoint.StaticPart ajc$tjp_0 = null;
	public Article article;
	public String articleid;
	public ImageView back;
	public ImageView shareIcon;
	public TextView title;
	public FrameLayout contentFrame;
	public String url;
	public String articleTitle;
	public String content;
	public String coverPhoto;

	static {
		ajc$preClinit();
	}

	// Accessor used by the article request callback
	public static boolean isNetConnected(OutLinkDetailActivity activity) {
		return activity.mNetConnected;
	}

	// Static join point for the woven execution of initView(Article)
	public static void ajc$preClinit() {
		Factory factory = new Factory("OutLinkDetailActivity.java", OutLinkDetailActivity.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "initView", "com.veldato.zhengan.activity.OutLinkDetailActivity",
				"com.veldato.module.common.Model.Article", "article", "", "void"), 92);
	}

	@Override
	public void initCustomViews() {
		articleid = getIntent().getStringExtra("article");
		// The header background applies only when configuration is loaded and a frame exists.
		if (Constant.isConfiguration && Constant.frame != null){
			setHeadBg(Constant.frame.getTop_bg_url(), (RelativeLayout) $(R.id.title_layout));
		}
		requestArticle(articleid);
	}

	@Override
	public void initBridgeHandlers() {
		back.setOnClickListener(this);
		shareIcon.setOnClickListener(this);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void requestArticle(String articleid){
		// A JSONException from put is only logged, and the request is posted regardless.
		JSONObject params = new JSONObject();
		try {
			params.put("articleid",articleid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestUtils.postRequest(RequestUrl.newsArticleDetails, params, new OutLinkDetailListener(this));
	}
	@Override
	public void initWebView() {
		setContentView(R.layout.activity_out_link_details);
		title = (TextView) $(R.id.title);
		back = (ImageView) $(R.id.back_btn);
		shareIcon = (ImageView) $(R.id.right_icon);
		shareIcon.setImageResource(R.drawable.ic_share_article);
		shareIcon.setVisibility(View.VISIBLE);
		// The share icon is tinted blue and made visible.
		shareIcon.setColorFilter(ContextCompat.getColor(this,R.color.blue));
		webView = (DWebView) $(R.id.web_view);
		contentFrame = (FrameLayout) $(R.id.content_layout);
		statefulLayout = (StatefulLayout) $(R.id.stateful_layout);
		loadingView = (LoadingView) $(R.id.loading_view);
		// Created once here and reused by every share click.
		shareView = new ShareView(this);
	}

	@Override
	public void onClick(View v) {
		// Share clicks do nothing while article is null. Each click rebuilds url, title, content
		// and cover photo from the article, preferring the share URL over the article URL. The
		// cover photo takes the first pipe-separated entry and keeps its previous value when the
		// field is empty.
		if (v == back){
			finish();
		}else if (v == shareIcon && article != null){
			if (TextUtils.isEmpty(article.getShare_url())) {
				url = article.getArticle_url();
			}else {
				url = article.getShare_url();
			}
			articleTitle = article.getTitle();
			content = article.getContent();
			String imgs = article.getCover_photo();
			if (!TextUtils.isEmpty(imgs)){
				String[] im = imgs.split("\\|");
				if (im.length != 0) {
					coverPhoto = im[0];
				}else {
					coverPhoto = null;
				}
			}

			shareView.setShareData(url, articleTitle, content, coverPhoto);
			shareView.show2(webView);
		}
	}

	@Override
	public void onDestroy() {
		// The web view is destroyed after the base class's own teardown.
		super.onDestroy();
		webView.destroy();
	}

	public void initView(Article article){
		// The join point records this instance and the article. The finally block reports it to
		// StatisticsAspect even if the body throws, for example on a null article.
		JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, article);
		try {
			// Page info gets a fixed category label plus the article's id, title and URL, before
			// the page loads.
			PageInfo.INSTANCE.setPageInfo("稿件", article.getArticleid(), article.getTitle(), article.getArticle_url());
			webView.loadUrl(article.getArticle_url());
		}finally {
			StatisticsAspect.aspectOf().afterExecution(joinPoint);
		}
	}
}
