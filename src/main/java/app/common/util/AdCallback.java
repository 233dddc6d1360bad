/*
 * Parses the advertisement response into an AdModel with Gson and posts it on the default
 * EventBus. A failed request posts an ErrorEvent instead, carrying the failure text.
 */
package app.common.util;

import app.common.event.ErrorEvent;

import com.veldato.module.common.Model.AdModel;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.google.gson.Gson;

/**
 * 加载广告后的回调
 */
public final class AdCallback implements DisposeDataListener {
    @Override public void onSuccess(String responseObj) {
        AdModel adModel=new Gson().fromJson(responseObj,AdModel.class);
        org.greenrobot.eventbus.EventBus.getDefault().post(adModel);
    }

    @Override public void onFailure(String reasonObj) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new ErrorEvent(reasonObj));
    }
}
