package app.common.net;

import com.veldato.module.common.Model.MediaSubscripChannelModel;
import com.veldato.module.common.Model.PutLocalChannel;
import com.veldato.module.common.Model.SubArticleModel;
import com.veldato.module.common.Model.SubListBean;
import com.veldato.module.common.Model.requestbody.ChangeUserHeadUrl;
import com.veldato.module.common.Model.requestbody.ChangeUserInfo;
import com.veldato.module.common.Model.requestbody.ChangeUserPwd;
import com.veldato.module.common.Model.requestbody.ChangeUserSex;
import com.veldato.module.common.Model.requestbody.HeadLineVideoBody;
import com.veldato.module.common.Model.requestbody.PutSubIdBody;
import com.veldato.module.common.Model.requestbody.SubscribeIdBody;
import com.veldato.module.common.Model.requestbody.UserSubArticleBody;

import java.util.List;

import app.ui.ApiResponse;
import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The calls the app makes through Retrofit (RetrofitManager.INSTANCE.getService()), relative to
 * Constant.URL. Every reply is the server's envelope; CommonTransformer unwraps it. Bodies are
 * JSON, uploads multipart. The headers appKey and token are added by RetrofitManager.
 */
public interface ApiService {

    /**
     * 媒体订阅: all subscription types, each with its subscriptions.
     */
    @GET("app/mediaSubscribe/listSubscriptionType")
    Observable<ApiResponse<List<MediaSubscripChannelModel>>> getSubTypeData();

    /**
     * Subscriptions of the logged-in user.
     */
    @GET("app/mediaSubscribe/listUserSubscription")
    Observable<ApiResponse<List<SubListBean>>> getUserSubList();

    /**
     * Subscriptions that are no longer offered (expired).
     */
    @GET("app/mediaSubscribe/listInvalidSubscription")
    Observable<ApiResponse<List<SubListBean>>> getFailureSubs();

    /**
     * One page of the articles of the given subscriptions, newest first.
     */
    @POST("app/mediaSubscribe/pageSubscriptionArticle")
    Observable<ApiResponse<SubArticleModel>> getUserSubArticles(@Body UserSubArticleBody body);

    /**
     * One page of the articles of one subscription (the list holds its id).
     */
    @POST("app/mediaSubscribe/pageArticleBySubscription")
    Observable<ApiResponse<SubArticleModel>> getUserSubArticlesById(@Body UserSubArticleBody body);

    @POST("app/mediaSubscribe/subscribe")
    Observable<ApiResponse<Object>> addSubscription(@Body SubscribeIdBody body);

    @POST("app/mediaSubscribe/subscribe")
    Observable<ApiResponse<Object>> subscribe(@Body SubscribeIdBody body);

    @POST("app/mediaSubscribe/unsubscribe")
    Observable<ApiResponse<Object>> cancelSubscription(@Body SubscribeIdBody body);

    /**
     * Play address of a subscribed small video.
     */
    @POST("app/mediaSubscribe/getVideoUrl")
    Observable<ApiResponse<String>> getVideoUrl(@Body HeadLineVideoBody body);

    /**
     * After login: the subscription ids chosen before login join the user's subscriptions.
     */
    @POST("app/mediaSubscribe/saveLocalSubscription")
    Observable<ApiResponse<Object>> a(@Body PutSubIdBody body);

    /**
     * After login: the channel ids chosen before login join the user's channels.
     */
    @POST("app/HomePage/saveLocalChannel")
    Observable<ApiResponse<Object>> a(@Body PutLocalChannel body);

    /**
     * Changes the nickname and/or age.
     */
    @POST("app/user/updateUserInfo")
    Observable<ApiResponse<Object>> a(@Body ChangeUserInfo body);

    @POST("app/user/updateUserSex")
    Observable<ApiResponse<Object>> a(@Body ChangeUserSex body);

    /**
     * Sets the head image to an address returned by b(..).
     */
    @POST("app/user/updateUserHeadUrl")
    Observable<ApiResponse<Object>> a(@Body ChangeUserHeadUrl body);

    @POST("app/user/changePassword")
    Observable<ApiResponse<Object>> changeUserPwd(@Body ChangeUserPwd body);

    /**
     * Uploads a head image (part "imgFile"); the result is its address.
     */
    @Multipart
    @POST("app/upload/uploadHeadImage")
    Observable<ApiResponse<String>> b(@Part MultipartBody.Part imgFile);

    /**
     * Uploads a picture (part "imgFile"); the result is its address.
     */
    @Multipart
    @POST("app/upload/uploadImage")
    Observable<ApiResponse<String>> uploadImage(@Part MultipartBody.Part imgFile);

    /**
     * Uploads a document (part "file"); the result is its address.
     */
    @Multipart
    @POST("app/upload/uploadFile")
    Observable<ApiResponse<String>> uploadFile(@Part MultipartBody.Part file);
}
