/*
 * Parses the city-wide detail reply into a CityWideChannelInfoModel, stores it on the host and
 * asks the host to bind it to its views. A failure shows the offline view only when there is no
 * network.
 */
package app.callback;

import android.text.TextUtils;
import android.util.Log;

import com.veldato.module.common.Model.CityWideChannelInfoModel;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.CityWideDetailActivity;
import com.google.gson.Gson;

public class CityWideDetailListener implements DisposeDataListener {

    public final CityWideDetailActivity host;

    public CityWideDetailListener(CityWideDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onSuccess(String response) {

        Log.d("devlog", "getgetCityWideDetail--onSuccess==" + response);
        Gson gson = new Gson();
        // An empty body is ignored: no model is stored, nothing is rebound and no empty state is
        // shown.
        if (!TextUtils.isEmpty(response)) {
            CityWideChannelInfoModel model = gson.fromJson(response, CityWideChannelInfoModel.class);
            // The model is set before callBindViews, so the binding reads the new data.
            CityWideDetailActivity.setModel(host, model);

            //更新获取到的数据到View
            CityWideDetailActivity.callBindViews(host);
        }
    }

    @Override
    public void onFailure(String failMessage) {
        Log.d("devlog", "getCityWideDetail--onFailure==" + failMessage);
        if (!CityWideDetailActivity.isNetConnected(host)) {
            host.showOffLine();
        }
    }
}
