/*
 * Wraps each subscription-related endpoint of the shared RetrofitManager service as an RxJava
 * Observable, each composed through CommonTransformer before being returned. The instance holds no
 * state of its own. Every method follows the same shape: it builds a JoinPoint from one of the
 * static descriptors, builds the Observable inside try, and calls StatisticsAspect.afterExecution
 * in finally. The aspect is therefore notified once per call, whether or not building the
 * Observable throws. The static initializer fills the descriptors before any instance method can
 * run, so makeJP never sees a null descriptor.
 */
package app.mvp.model;

import com.veldato.module.common.Model.MediaSubscripChannelModel;
import com.veldato.module.common.Model.SubArticleModel;
import com.veldato.module.common.Model.SubListBean;
import com.veldato.module.common.Model.requestbody.SubscribeIdBody;
import com.veldato.module.common.Model.requestbody.UserSubArticleBody;
import com.veldato.module.common.net.mvpnet.RetrofitManager;
import com.veldato.module.common.net.mvpnet.transformer.CommonTransformer;

import app.aspect.StatisticsAspect;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public final class MediaConvergenceModel {
    /**
     * Static join point descriptors, one per public method, all null until the static initializer
     * runs. Each method passes its own descriptor to Factory.makeJP.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static JoinPoint.StaticPart ajc$tjp_1 = null;
    public static JoinPoint.StaticPart ajc$tjp_2 = null;
    public static JoinPoint.StaticPart ajc$tjp_3 = null;
    public static JoinPoint.StaticPart ajc$tjp_4 = null;
    public static JoinPoint.StaticPart ajc$tjp_5 = null;
    public static JoinPoint.StaticPart ajc$tjp_6 = null;

    static {
        // Has to run at class initialization, because every instance method reads one of the
        // descriptor fields.
        ajc$preClinit();
    }

    // Builds the join point descriptors handed to the statistics aspect
    public static void ajc$preClinit() {
        // The Factory records a source file name and the declaring class, and each makeSJP call
        // below builds on them.
        Factory factory = new Factory("MediaConvergenceModel.kt", MediaConvergenceModel.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "getSubTypeData", "com.veldato.zhengan.mvp.model.MediaConvergenceModel", "", "", "",
                "io.reactivex.Observable"), 18);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "getUserSubList", "com.veldato.zhengan.mvp.model.MediaConvergenceModel", "", "", "",
                "io.reactivex.Observable"), 25);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "getUserSubArticles", "com.veldato.zhengan.mvp.model.MediaConvergenceModel",
                "int:java.util.List", "pageNo:it", "", "io.reactivex.Observable"), 0);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "getUserSubArticlesById", "com.veldato.zhengan.mvp.model.MediaConvergenceModel",
                "int:java.util.List", "pageNo:it", "", "io.reactivex.Observable"), 0);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "getFailureSubs", "com.veldato.zhengan.mvp.model.MediaConvergenceModel", "", "", "",
                "io.reactivex.Observable"), 48);
        // Descriptor 5 describes serviceTocancle and descriptor 6 describes serviceSubscribe, so
        // the order here does not follow the order of the methods below.
        ajc$tjp_5 = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "serviceTocancle", "com.veldato.zhengan.mvp.model.MediaConvergenceModel", "java.lang.String",
                "subscriptionid", "", "io.reactivex.Observable"), 57);
        ajc$tjp_6 = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "serviceSubscribe", "com.veldato.zhengan.mvp.model.MediaConvergenceModel",
                "java.lang.String", "subscriptionid", "", "io.reactivex.Observable"), 66);
    }

    public final Observable<List<MediaSubscripChannelModel>> getSubTypeData() {
        // The join point carries this as both the executing object and the target, and no
        // arguments because the method takes none.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
        Observable<List<MediaSubscripChannelModel>> observable;
        try {
            observable = RetrofitManager.INSTANCE.getService().getSubTypeData().compose(new CommonTransformer<>());
            // Throws if the composed Observable is null; the finally block still notifies the
            // aspect before the exception leaves the method.
            Intrinsics.checkExpressionValueIsNotNull(observable, "RetrofitManager.service.\u2026SubscripChannelModel>>())");
        } finally {
            // Runs once the Observable has been built, not when the request completes, so the
            // statistic counts calls to this method rather than finished requests.
            StatisticsAspect.aspectOf().afterExecution(joinPoint);
        }
        return observable;
    }

    public final Observable<List<SubListBean>> getUserSubList() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
        Observable<List<SubListBean>> observable;
        try {
            observable = RetrofitManager.INSTANCE.getService().getUserSubList().compose(new CommonTransformer<>());
            Intrinsics.checkExpressionValueIsNotNull(observable, "RetrofitManager.service.\u2026ableList<SubListBean>>())");
        } finally {
            StatisticsAspect.aspectOf().afterExecution(joinPoint);
        }
        return observable;
    }

    public final Observable<SubArticleModel> getUserSubArticles(int pageNo, List<String> list) {
        // pageNo is boxed through Conversions.intObject so that the join point's argument array
        // can hold it next to the list.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, Conversions.intObject(pageNo), list);
        Observable<SubArticleModel> observable;
        try {
            // A null list throws here, before any request body is built; the aspect is still
            // notified through finally.
            Intrinsics.checkParameterIsNotNull(list, "it");
            // Builds the same UserSubArticleBody as getUserSubArticlesById, so the two methods
            // differ only in the service endpoint they call.
            observable = RetrofitManager.INSTANCE.getService().getUserSubArticles(new UserSubArticleBody(pageNo, 0, list, 2, null))
                    .compose(new CommonTransformer<>());
            Intrinsics.checkExpressionValueIsNotNull(observable, "RetrofitManager.service.\u2026ormer<SubArticleModel>())");
        } finally {
            StatisticsAspect.aspectOf().afterExecution(joinPoint);
        }
        return observable;
    }

    public final Observable<SubArticleModel> getUserSubArticlesById(int pageNo, List<String> list) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, Conversions.intObject(pageNo), list);
        Observable<SubArticleModel> observable;
        try {
            Intrinsics.checkParameterIsNotNull(list, "it");
            observable = RetrofitManager.INSTANCE.getService().getUserSubArticlesById(new UserSubArticleBody(pageNo, 0, list, 2, null))
                    .compose(new CommonTransformer<>());
            Intrinsics.checkExpressionValueIsNotNull(observable, "RetrofitManager.service.\u2026ormer<SubArticleModel>())");
        } finally {
            StatisticsAspect.aspectOf().afterExecution(joinPoint);
        }
        return observable;
    }

    public final Observable<List<SubListBean>> getFailureSubs() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this);
        Observable<List<SubListBean>> observable;
        try {
            observable = RetrofitManager.INSTANCE.getService().getFailureSubs().compose(new CommonTransformer<>());
            Intrinsics.checkExpressionValueIsNotNull(observable, "RetrofitManager.service.\u2026mer<List<SubListBean>>())");
        } finally {
            StatisticsAspect.aspectOf().afterExecution(joinPoint);
        }
        return observable;
    }

    public final Observable<Object> serviceSubscribe(String subscriptionid) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_6, this, this, subscriptionid);
        Observable<Object> observable;
        try {
            // The id is wrapped in a SubscribeIdBody. The result is typed Object, and every caller
            // in these files ignores the value and reacts only to success or error.
            observable = RetrofitManager.INSTANCE.getService().addSubscription(new SubscribeIdBody(subscriptionid)).compose(new CommonTransformer<>());
            Intrinsics.checkExpressionValueIsNotNull(observable, "RetrofitManager.service.\u2026CommonTransformer<Any>())");
        } finally {
            StatisticsAspect.aspectOf().afterExecution(joinPoint);
        }
        return observable;
    }

    public final Observable<Object> serviceTocancle(String subscriptionid) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, this, subscriptionid);
        Observable<Object> observable;
        try {
            // Sends the same SubscribeIdBody shape as serviceSubscribe, but to the
            // cancelSubscription endpoint.
            observable = RetrofitManager.INSTANCE.getService().cancelSubscription(new SubscribeIdBody(subscriptionid)).compose(new CommonTransformer<>());
            Intrinsics.checkExpressionValueIsNotNull(observable, "RetrofitManager.service.\u2026CommonTransformer<Any>())");
        } finally {
            StatisticsAspect.aspectOf().afterExecution(joinPoint);
        }
        return observable;
    }
}
