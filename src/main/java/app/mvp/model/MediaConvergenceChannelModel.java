/*
 * Wraps the subscription endpoints of the shared Retrofit service as Observables: channel types,
 * the user's subscriptions, paged subscription articles, the failure-sub list and subscribing to
 * one resource. Each call builds its request body where one is needed and applies a new
 * CommonTransformer, so no state is kept between calls.
 */
package app.mvp.model;

import com.veldato.module.common.Model.MediaSubscripChannelModel;
import com.veldato.module.common.Model.SubArticleModel;
import com.veldato.module.common.Model.SubListBean;
import com.veldato.module.common.Model.requestbody.SubscribeIdBody;
import com.veldato.module.common.Model.requestbody.UserSubArticleBody;
import com.veldato.module.common.net.mvpnet.RetrofitManager;
import com.veldato.module.common.net.mvpnet.transformer.CommonTransformer;

import io.reactivex.Observable;

import java.util.List;

public final class MediaConvergenceChannelModel{

    public final Observable<List<MediaSubscripChannelModel>> getSubTypeData() {
        return RetrofitManager.INSTANCE.getService().getSubTypeData()
                .compose(new CommonTransformer<>());
    }

    public final Observable<List<SubListBean>> getUserSubList() {
        return RetrofitManager.INSTANCE.getService().getUserSubList().compose(new CommonTransformer<>());
    }

    /**
     * Only pageNo and ids vary between requests; the remaining UserSubArticleBody fields are fixed
     * at 0, 2 and null.
     */
    public final Observable<SubArticleModel> getUserSubArticles(int pageNo, List<String> ids) {
        // second argument left to its default value (mask 2)
        return RetrofitManager.INSTANCE.getService()
                .getUserSubArticles(new UserSubArticleBody(pageNo, 0, ids, 2, null))
                .compose(new CommonTransformer<>());
    }

    public final Observable<List<SubListBean>> getFailureSubs() {
        return RetrofitManager.INSTANCE.getService()
                .getFailureSubs()
                .compose(new CommonTransformer<>());
    }

    /**
     * 订阅资源
     */
    public final Observable<Object> serviceSubscribe(String subscriptionid) {
        // The one subscription id is sent inside a SubscribeIdBody; the element type is Object, so
        // callers get no typed result.
        return RetrofitManager.INSTANCE.getService()
                .subscribe(new SubscribeIdBody(subscriptionid))
                .compose(new CommonTransformer<>());
    }
}
