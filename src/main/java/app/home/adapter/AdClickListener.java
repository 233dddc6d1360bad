/*
 * Handles a tap on an advertisement thumbnail. It records the article as the current page under a
 * fixed category label, then opens the article's URL in a web view screen. Last, it passes a join
 * point for this call to the statistics aspect. The static join-point part is built once when the
 * class loads, so each click only creates the dynamic join point, with this listener as both this
 * and target.
 */
package app.home.adapter;

import android.content.Intent;

import com.veldato.module.common.Model.Article;
import com.veldato.zhengan.activity.WebViewActivity;

import app.aspect.PageInfo;
import app.aspect.StatisticsAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AdClickListener implements ThumbnailAdapter.OnThumbnailClickListener {
    /**
     * Set by ajc$preClinit from the static initializer before any instance exists; every join
     * point made in onClickItem shares it.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final MixedArticleAdapter adapter;
    public final Article article;

    static {
        ajc$preClinit();
    }

    public AdClickListener(MixedArticleAdapter adapter, Article article) {
        this.adapter = adapter;
        this.article = article;
    }

    public static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("ArticleMutiAdapter.java", AdClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClickItem", "com.veldato.zhengan.adapter.ArticleMutiAdapter$6", "", "", "", "void"), 641);
    }

    @Override
    public void onClickItem() {
        // AspectJ 连接点，点击处理完后交给统计切面
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
        // The aspect call is in finally, so the click is reported even when setting page info or
        // starting the activity throws; that exception still propagates after the report.
        try {
            PageInfo.INSTANCE.setPageInfo("广告", article.getArticleid(), article.getTitle(), article.getArticle_url());
            Intent intent = new Intent(MixedArticleAdapter.getContext(adapter), WebViewActivity.class);
            intent.putExtra("url", article.getArticle_url());
            MixedArticleAdapter.getContext(adapter).startActivity(intent);
        } finally {
            StatisticsAspect.aspectOf().afterClick(joinPoint);
        }
    }
}
