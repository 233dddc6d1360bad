/*
 * Fetches a video URL as an Observable of String: the arguments go into a HeadLineVideoBody, which
 * takes videoId before type, then CommonTransformer is applied.
 */
package app.mvp.model;

import com.veldato.module.common.Model.requestbody.HeadLineVideoBody;
import com.veldato.module.common.net.mvpnet.RetrofitManager;
import com.veldato.module.common.net.mvpnet.transformer.CommonTransformer;

import io.reactivex.Observable;

public final class HeadLinePostModel{

    public final Observable<String> getVideoUrl(String id, String tablename, int type, String videoId) {
        return RetrofitManager.INSTANCE.getService().getVideoUrl(new HeadLineVideoBody(id, tablename, videoId, type)).compose(new CommonTransformer<>());
    }
}
