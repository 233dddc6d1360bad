/*
 * Presenter for an ArticleDetailView that loads the articles of one subscription.
 * checkSubscription wraps the id in a one-element list and requests the given page from the lazily
 * obtained MediaConvergenceModel. It hands the result to SubArticleConsumer and a failure to
 * SubArticleErrorConsumer. The model is obtained on the first getModel call and reused, and the
 * request's Disposable goes to addDisposable.
 */
package app.subscribe;

import app.news.common.base.mvp.BasePresenter;
import app.mvp.model.MediaConvergenceModel;
import app.mvp.view.ArticleDetailView;
import app.mvp.view.ListView;
import io.reactivex.disposables.Disposable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * 订阅list
 */
public final class MediaSubscribePresenter extends BasePresenter<ArticleDetailView> implements ListView {

    /**
     * The initializer is ModelFactoryHolder.INSTANCE, and getModel casts whatever it returns to
     * MediaConvergenceModel.
     */
    public final Lazy modelHolder = LazyKt.lazy(ModelFactoryHolder.INSTANCE);
    public static final KProperty[] modelProperties;
    static {
        PropertyReference1Impl modelfactory = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(MediaSubscribePresenter.class),
                "model",
                "getModel()Lcom/veldato/zhengan/mvp/model/MediaConvergenceModel;"
        );
        KProperty[] arrkp = new KProperty[1];
        Reflection.property1(modelfactory);
        arrkp[0] = modelfactory;
        modelProperties = arrkp;
    }

    public final MediaConvergenceModel getModel()  {
        Lazy lazy = modelHolder;
        KProperty property = modelProperties[0];
        return (MediaConvergenceModel)lazy.getValue();
    }

    public void checkSubscription(String subscriptionid, int page) {
        // Throws before any request is made when subscriptionid is null; page is passed through
        // unchanged.
        Intrinsics.checkParameterIsNotNull(subscriptionid, "subscriptionid");
        Disposable disposable = getModel()
                .getUserSubArticlesById(page,CollectionsKt.listOf(subscriptionid))
                .subscribe(new SubArticleConsumer(this), new SubArticleErrorConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(disposable,"disposable");
        addDisposable(disposable);
    }

}
