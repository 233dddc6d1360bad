/*
 * Routes a tap on a service entry. The click is reported first, then the target depends on the
 * own-app and login flags captured at bind. Own apps open in WebViewActivity with the app key and,
 * when logged in, the user token appended to the URL; appid 16 is the exception. Other apps open
 * their plain URL, get the token as a separate extra, and may send the user to login first.
 */
package app.home.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.veldato.module.common.Model.AppActivityVoListBean;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.zhengan.activity.CityWideActivity;
import com.veldato.zhengan.activity.WebViewActivity;

import app.aspect.ClickReporter;

//图标点击
public class ServiceItemClickListener implements View.OnClickListener{
    private final ServiceAdapter adapter;
    private final boolean needLogin;
    private final boolean isOwnApp;
    private final AppActivityVoListBean bean;

    public ServiceItemClickListener(ServiceAdapter adapter, AppActivityVoListBean bean, boolean isOwnApp, boolean needLogin){
        this.adapter = adapter;
        this.bean = bean;
        this.isOwnApp = isOwnApp;
        this.needLogin = needLogin;
    }

    @Override
    public void onClick(View v) {
        // Reported on every tap, before any branching, including taps that end at the login
        // screen.
        ClickReporter.INSTANCE.reportClick("服务", bean.getActivityid(), bean.getActivity_name(), bean.getApp_url());
        Intent intent = new Intent(ServiceAdapter.getContext(adapter), WebViewActivity.class);
        intent.putExtra("title",bean.getActivity_name());

        if(isOwnApp){
            // appid 16 starts CityWideActivity with no extras, bypassing the web view.
            if(bean.getAppid() == 16){
                ServiceAdapter.getContext(adapter).startActivity(new Intent(ServiceAdapter.getContext(adapter),CityWideActivity.class));
            }else{
                // Example: app_url u, appKey k and token t give u?appkey=k&token=t. With no token
                // the URL is just u?appkey=k.
                if (TextUtils.isEmpty(Constant.usertoken)) {
                    intent.putExtra("url", bean.getApp_url() + "?appkey=" + Constant.appKey);
                } else {
                    intent.putExtra("url", bean.getApp_url() + "?appkey=" + Constant.appKey + "&token=" +
                            Constant.usertoken);
                }
                ServiceAdapter.getContext(adapter).startActivity(intent);
            }
        }else{
            intent.putExtra("url",bean.getApp_url());
            // When login is needed and no token is stored, only LoginActivity is opened; this
            // method does not open the service after login.
            if (needLogin) {
                if(TextUtils.isEmpty(Constant.usertoken)){
                    Intent intent2 = new Intent(ServiceAdapter.getContext(adapter), LoginActivity.class);
                    ServiceAdapter.getContext(adapter).startActivity(intent2);
                }else {
                    intent.putExtra("token", Constant.usertoken);
                    ServiceAdapter.getContext(adapter).startActivity(intent);
                }
            }else{
                ServiceAdapter.getContext(adapter).startActivity(intent);
            }
        }
    }
}
