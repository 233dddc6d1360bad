/*
 * An OkHttp callback for the current-weather request of the convenience-service fragment. A
 * successful body is parsed into a NowWeatherBean and stored on the fragment. Message 3 is then
 * sent to the fragment's handler, instead of touching views from this callback. Errors only print
 * a message.
 */
package app.callback2;

import com.veldato.module.common.Model.NowWeatherBean;
import com.veldato.zhengan.fragment.ConveniceServiceFragment;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WeatherCallback implements Callback {
    public final ConveniceServiceFragment fragment;

    public WeatherCallback(ConveniceServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override // okhttp3.Callback
    public void onFailure(Call call, IOException e) {
        System.out.println("获取实时天气错误");
    }

    @Override // okhttp3.Callback
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            response.close();
            System.out.println("获取实时天气错误");
            return;
        }
        String body;
        // Reading the body can itself throw, so that exception is routed to onFailure and both
        // error paths print the same message.
        try {
            body = response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        Gson gson = new Gson();
        ConveniceServiceFragment.setNowWeather(fragment,gson.fromJson(body, NowWeatherBean.class));
        ConveniceServiceFragment.getHandler(fragment).sendEmptyMessage(3);
    }
}
