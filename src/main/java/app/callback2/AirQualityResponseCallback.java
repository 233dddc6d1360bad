/*
 * Receives the OkHttp reply for air-quality data. A successful body is parsed with Gson into an
 * AirQualityBean and stored on the fragment, and then the fragment's handler is signalled.
 * Failures only print a console message.
 */
package app.callback2;

import com.veldato.module.common.Model.AirQualityBean;
import com.veldato.zhengan.fragment.ConveniceServiceFragment;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class AirQualityResponseCallback implements Callback {
    public final ConveniceServiceFragment fragment;

    public AirQualityResponseCallback(ConveniceServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        System.out.println("空气质量请求错误");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            response.close();
            System.out.println("空气质量请求错误");
            return;
        }
        String acctualResp;
        try {
            acctualResp = response.body().string();
        } catch (IOException e) {
            // A read error on the body ends the same way as a transport failure.
            onFailure(call, e);
            return;
        }
        Gson gson = new Gson();
        ConveniceServiceFragment.setAirQuality(fragment, gson.fromJson(acctualResp, AirQualityBean.class));

        // Message 1 selects the air-quality branch of ConveniceServiceHandler, which reads back
        // the bean stored just above.
        ConveniceServiceFragment.getHandler(fragment).sendEmptyMessage(1);
    }
}
