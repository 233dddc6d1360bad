/*
 * Handles a tap on an advertisement view. It sets the page info from the article, opens the
 * article's URL in a web view screen, and reports the click to the statistics aspect. It works
 * like the thumbnail listener, but the join point also carries the tapped View as its argument.
 * The static part is created once, in the static initializer.
 */
package app.home.adapter;

import android.content.Intent;
import android.view.View;

import com.veldato.module.common.Model.Article;
import com.veldato.zhengan.activity.WebViewActivity;

import app.aspect.PageInfo;
import app.aspect.StatisticsAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AdViewClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final MixedArticleAdapter adapter;
    public final Article article;

    static {
        ajc$preClinit();
    }

    public AdViewClickListener(MixedArticleAdapter adapter, Article article) {
        this.adapter = adapter;
        this.article = article;
    }

    public static void ajc$preClinit() {
        Factory factory;
        // The signature declares one View parameter named v, matching the single extra argument
        // given to makeJP on each click.
        ajc$tjp_0 = (factory = new Factory("ArticleMutiAdapter.java", AdViewClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.veldato.zhengan.adapter.ArticleMutiAdapter$7", "android.view.View", "v", "",
                "void"), 663);
    }

    @Override
    public void onClick(View view) {
        // AspectJ 连接点，点击处理完后交给统计切面
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        // Reporting happens in finally, so the aspect sees every click, including one where
        // startActivity throws.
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
