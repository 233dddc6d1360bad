/*
 * Presenter for posting a headline. createHeadLinePost shows loading and passes its four arguments
 * unchanged to the lazily built HeadLinePostModel. The result goes to HeadLineConsumer, which
 * shows the returned text, and a failure goes to HeadLineErrorConsumer. The model is created on
 * the first getModel call and reused after that, and the request's Disposable is registered
 * through addDisposable.
 */
package app.subscribe;

import app.news.common.base.mvp.BasePresenter;
import app.mvp.model.HeadLinePostModel;
import app.mvp.view.LoadingView2;
import app.mvp.view.ReporterView;
import io.reactivex.disposables.Disposable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class HeadLinePostPresenter extends BasePresenter<LoadingView2> implements ReporterView {
    /**
     * Initialized with the field declaration, before any method can run; the model is created only
     * when getModel is first called.
     */
    public final Lazy modelHolder = LazyKt.lazy(HeadLinePostModelFactory.INSTANCE);
    public static final KProperty[] modelProperties;
    static {
        // Runs once when the class loads and fills modelProperties with the "model" property
        // reference.
        PropertyReference1Impl modelfactory = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(HeadLinePostPresenter.class),
                "model",
                "getModel()Lcom/veldato/zhengan/mvp/model/HeadLinePostModel;"
        );
        KProperty[] arrkp = new KProperty[1];
        Reflection.property1(modelfactory);
        arrkp[0] = modelfactory;
        modelProperties = arrkp;
    }

    public final HeadLinePostModel getModel()  {
        Lazy lazy = modelHolder;
        KProperty property = modelProperties[0];
        return (HeadLinePostModel)lazy.getValue();
    }

    public void createHeadLinePost(String title, String content, int localtype,String prefixContent){
        showLoading();
        Disposable disposable = getModel().getVideoUrl(title,content,localtype,prefixContent)
                .subscribe(new HeadLineConsumer(this),new HeadLineErrorConsumer(this));
        // Throws if subscribe returned null, before the disposable is registered.
        Intrinsics.checkExpressionValueIsNotNull(disposable,"disposable");
        addDisposable(disposable);
    }
}
