/*
 * Login base screen: it reloads the channel and subscription choices saved on the device, signs
 * the user in by phone and password or through QQ authorization, and then uploads those saved
 * choices before it closes. initData fills channelItems and subscriptionIds from SharedPrefs, and
 * submitChannelsAndFinish later reads both lists to pick which upload runs, if any. Network
 * results come back through callback and consumer objects that are each built with this activity.
 * The activity registers with EventBus in onCreate and unregisters in onDestroy. In this class
 * only loginByQQ assigns tencent, so it must run before onActivityResult can use that field.
 */
package com.veldato.module.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.LoginPageBean;
import com.veldato.module.common.Model.MenuItemNew;
import com.veldato.module.common.Model.PutLocalChannel;
import com.veldato.module.common.Model.SubListBean;
import com.veldato.module.common.Model.User;
import com.veldato.module.common.Model.requestbody.PutSubIdBody;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.mvpnet.RetrofitManager;
import com.veldato.module.common.net.mvpnet.transformer.CommonTransformer;
import com.google.gson.Gson;

import app.login.ChannelItemListType;
import app.login.FinishConsumer;
import app.login.LoginErrorHandler;
import app.login.LoginHandler;
import app.login.LoginResponseCallback;
import app.login.LoginSubListType;
import app.login.QqAuthorizeCallback;
import app.login.QqLoginStarter;
import app.login.SubIdConsumer;
import app.login.SubIdErrorConsumer;
import app.aspect.LoginAspect;
import app.common.util.SharedPrefs;
import app.common.util.SslUtil;
import app.common.util.ThirdPartyHelper;
import app.common.event.AnswerStateEvent;
import app.common.event.LoginSuccessEvent;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginBaseActivity extends BaseActivity {

    public User user;
    public int count = 0;
    /**
     * Holds the channels restored from the saved JSON of every enabled menu in initData. When this
     * list is non-empty, submitChannelsAndFinish uploads their ids.
     */
    public List<ChannelItem> channelItems = new ArrayList<>();
    /**
     * Holds the subscription ids restored from the UserSubList preference. submitChannelsAndFinish
     * uploads them only when channelItems is empty.
     */
    public List<String> subscriptionIds = new ArrayList<>();
    public ThirdPartyHelper helper;
    public Tencent tencent;
    public LoginPageBean loginPageBean;
    /**
     * Built with this activity when the instance is created; getHandler returns this same field.
     */
    public Handler handler = new LoginHandler(this);

    // Static join point describing the execution of login(String, String)
    static {
        // Describes login(String, String) once, when the class loads. Each login call pairs this
        // static part with its own arguments to build the join point that it passes to
        // LoginAspect.
        Factory factory = new Factory("LoginBaseActivity.java", LoginBaseActivity.class);
        loginJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "login", "com.veldato.module.common.activity.LoginBaseActivity", "java.lang.String:java.lang.String", "name:password", "", "void"), 158);
    }

    public static Handler getHandler(LoginBaseActivity loginBaseActivity) {
        return loginBaseActivity.handler;
    }

    /**
     * This blank final is assigned in the static block above, so it is already set before any
     * instance exists.
     */
    public static final JoinPoint.StaticPart loginJoinPoint;

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // Keeps only the menus flagged as in use. A null menu list leaves menuList empty, so no
        // channels are loaded.
        List<MenuItemNew> menuList = new ArrayList<MenuItemNew>();
        List<MenuItemNew> list = Constant.config.getBaseConfiguration().getMenu();
        if (list != null) {
            for (MenuItemNew menuItemNew : list) {
                if (menuItemNew.isIsuse()) {
                    menuList.add(menuItemNew);
                }
            }
        }
        Gson gson = new Gson();
        for (MenuItemNew item : menuList) {
            // Each enabled menu's id string is the preference key of a JSON array of ChannelItem,
            // and empty or missing values are skipped. Items from all menus go into one list, so
            // an item saved under two menus appears twice.
            String string = SharedPrefs.getString(this, item.getMenuidstr());
            if (!TextUtils.isEmpty(string)) {
                channelItems.addAll(gson.fromJson(string, new ChannelItemListType(this).getType()));
            }
        }
        // If UserSubList is absent or is not valid JSON, the parse or the addAll throws and the
        // catch discards it. The finally loop then copies whatever beans were added, which is none
        // in that case.
        String subscriptions = SharedPrefs.getString(this, "UserSubList");
        List<SubListBean> subListBeans = new ArrayList<SubListBean>();
        try {
            subListBeans.addAll(gson.fromJson(subscriptions, new LoginSubListType(this).getType()));
        } catch (Exception e) {
        } finally {
            for (SubListBean bean : subListBeans) {
                subscriptionIds.add(bean.getSubscriptionid());
            }
        }
        helper = new ThirdPartyHelper(this);
    }

    /**
     * Sends the phone number and password as a JSON body to app/user/login under Constant.URL,
     * with appKey and token headers. The request goes through a new OkHttpClient whose socket
     * factory and hostname verifier come from SslUtil. The call is enqueued, so this method
     * returns at once and LoginResponseCallback receives the result together with the same name
     * and password.
     */
    public void login(String name, String password) {
        // The join point is built before any other work so that the finally block can report it
        // even if building the request throws.
        JoinPoint joinPoint = Factory.makeJP(loginJoinPoint, this, this, name, password);
        try {
            String url = Constant.URL + "app/user/login";
            JSONObject json = new JSONObject();
            // The keys are literals and the values are strings. If put fails, the error is only
            // printed and the request is still sent with whatever fields were added.
            try {
                json.put("phone", name);
                json.put("password", password);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.addHeader("appKey", Constant.appKey);
            requestBuilder.addHeader("token", Constant.usertoken);
            requestBuilder.url(url);
            requestBuilder.post(body);
            Request request = requestBuilder.build();
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.sslSocketFactory(SslUtil.getSSLSocketFactory());
            clientBuilder.hostnameVerifier(SslUtil.getHostnameVerifier());
            clientBuilder.build().newCall(request).enqueue(new LoginResponseCallback(this, name, password));
        } finally {
            // This runs right after enqueue, not when the response arrives, because the call is
            // asynchronous.
            LoginAspect.getInstance().afterLogin(joinPoint);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when the same object registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Returns true only for null or the zero-length string; text made only of spaces counts as
     * non-empty.
     */
    public boolean isEmpty(String str) {
        if (str == null) {
            return true;
        }
        return "".equals(str);
    }

    /**
     * Without the QQ client it shows a toast and stops. Otherwise it creates the Tencent instance
     * from the configured app id and starts QqLoginStarter on a new thread. onActivityResult later
     * hands results for request 11101 to this tencent instance.
     */
    public void loginByQQ() {
        if (!ThirdPartyHelper.isQqInstalled(this)) {
            Toast.makeText(this, "您还没有安装QQ，请先安装QQ客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        tencent = Tencent.createInstance(Constant.QQ_appid, this);
        new Thread(new QqLoginStarter(this)).start();
    }

    /**
     * First it posts an AnswerStateEvent marked answered. Then it takes one of three paths. With
     * nothing saved, it posts LoginSuccessEvent as sticky, so subscribers that register later
     * still receive it, and finishes at once. With channels saved, it uploads their ids and
     * SubIdConsumer or SubIdErrorConsumer continues the flow. With only subscriptions saved, it
     * calls uploadSubscriptions. For example, 0 channels and 2 subscription ids take the third
     * path.
     */
    public void submitChannelsAndFinish() {
        AnswerStateEvent event = new AnswerStateEvent();
        event.setAnswered(true);
        EventBus.getDefault().post(event);
        if (channelItems.size() == 0 && subscriptionIds.size() == 0) {
            EventBus.getDefault().postSticky(new LoginSuccessEvent());
            finish();
        } else if (channelItems.size() != 0) {
            List<String> channelids = new ArrayList<String>();
            for (ChannelItem item : channelItems) {
                // The ids are sent as strings; concatenating with the empty string converts
                // whatever type getChannelid returns.
                channelids.add(item.getChannelid() + "");
            }
            PutLocalChannel localChannel = new PutLocalChannel(channelids);
            RetrofitManager.INSTANCE.getService().a(localChannel).compose(new CommonTransformer<>())
                    .subscribe(new SubIdConsumer(this), new SubIdErrorConsumer(this));
        } else {
            uploadSubscriptions(new PutSubIdBody(subscriptionIds));
        }
    }

    /**
     * Success goes to FinishConsumer and errors go to LoginErrorHandler; each is built with this
     * activity.
     */
    public void uploadSubscriptions(PutSubIdBody body) {
        RetrofitManager.INSTANCE.getService().a(body).compose(new CommonTransformer<>())
                .subscribe(new FinishConsumer(this), new LoginErrorHandler(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 11101: result of the QQ login request
        if (requestCode == 11101) {
            // A cancelled or failed QQ result is ignored here; only RESULT_OK data reaches the
            // Tencent callback.
            if (resultCode == RESULT_OK) {
                tencent.handleResultData(data, new QqAuthorizeCallback(this));
            }
            // super receives only the QQ request code; results for any other request code stop in
            // this method.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
