/*
 * Sends the article and channel interaction requests through RequestUtils. Each request is paired
 * with a callback from this package that turns the reply into an EventBus event. Write actions
 * build a JSONObject body and use postRequest; loads use getRequest with RequestParams or none.
 * Calls return at once, and results reach subscribers only through the events the callbacks post.
 */
package app.common.util;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.MenuItemNew;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.request.RequestParams;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章交互接口
 */
public class InteractionApi {
    //顶赞
    public static void sendLike(String type, String targetid) {
        // A JSONException from put is only printed, and the request is still sent with whatever
        // fields were set.
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
            params.put("targetid", targetid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.userLike, params, new LikeCallback(type, targetid));
    }

    //取消收藏
    public static void sendUncollect(String type, String targetid) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
            params.put("targetid", targetid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.userUnCollect, params, new UncollectCallback(type, targetid));
    }

    //取消顶赞
    public static void sendUnlike(String type, String targetid) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
            params.put("targetid", targetid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.userUnLike, params, new UnlikeCallback(type, targetid));
    }

    //加载 demand 频道
    public static void loadDemandChannels() {
        // Sends no query parameters; DemandChannelCallback stores the merged list in Constant and
        // posts DemandChannelLoadedEvent.
        RequestUtils.getRequest(RequestUrl.getDemandChannelList, null, new DemandChannelCallback());
    }

    //按菜单加载频道
    public static void loadUserChannels() {
        // Sends one independent request per entry of Constant.menus, each with its own Gson and a
        // callback bound to that menu. Replies may arrive in any order, and each posts its own
        // ChannelLoadedEvent. An empty menu list sends nothing.
        for (MenuItemNew menu : Constant.menus) {
            Gson gson = new Gson();
            RequestParams params = new RequestParams();
            params.put("menuid", menu.getMenuid());
            RequestUtils.getRequest(RequestUrl.getUserChannelList, params, new UserChannelCallback(gson, menu));
        }
    }

    //发送评论
    public static void postComment(String type, String targetid, String content) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
            params.put("targetid", targetid);
            params.put("comment_content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.userComment, params, new CommentCallback());
    }

    //发送收藏
    public static void sendCollect(String type, String targetid) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
            params.put("targetid", targetid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // sendCollect and sendCollectNotify hit the same endpoint with the same body. They differ
        // only in the event posted on success: ArticleActionEvent here, CollectEvent there.
        RequestUtils.postRequest(RequestUrl.userCollect, params, new CollectCallback(type, targetid));
    }

    //发送收藏事件
    public static void sendCollectNotify(String type, String targetid) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
            params.put("targetid", targetid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.userCollect, params, new CollectEventCallback(type, targetid));
    }

    //发送取消收藏事件
    public static void sendUncollectNotify(String type, String targetid) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
            params.put("targetid", targetid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Counterpart of sendUncollect that posts a CollectEvent with action "uncollect" instead
        // of an ArticleActionEvent.
        RequestUtils.postRequest(RequestUrl.userUnCollect, params, new UncollectEventCallback(type, targetid));
    }

    //加载广告
    public static void loadAdvertisement(String appKey, String channelId) {
        RequestParams params = new RequestParams();
        params.put("appKey", appKey);
        params.put("channelid", channelId);
        // A successful reply is parsed into an AdModel and posted; a failure posts an ErrorEvent.
        RequestUtils.getRequest(RequestUrl.advertisement, params, new AdCallback());
    }

    //文章阅读量+1
    public static void countArticleRead(String articleid) {
        JSONObject params = new JSONObject();
        try {
            params.put("articleid", articleid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback ignores the reply, so a failed count goes unnoticed.
        RequestUtils.postRequest(RequestUrl.articleReadingPlusOne, params, new ArticleReadCallback());
    }
}
