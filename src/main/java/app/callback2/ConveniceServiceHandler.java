/*
 * Applies fetched weather data to the fragment's weather view and drives the location and
 * permission follow-ups, keyed by message number: 1 air quality, 2 forecast, 3 current condition,
 * 4 start location, 5 permission refused. Cases 1 to 3 read a bean that the HTTP callbacks stored
 * on the fragment beforehand, and act only when it is non-null with code 0. Any other number does
 * nothing.
 */
package app.callback2;

import android.os.Handler;
import android.os.Message;

import com.veldato.module.common.Model.AirQualityBean;
import com.veldato.module.common.Model.NowWeatherBean;
import com.veldato.module.common.Model.WeatherDataBean;
import com.veldato.zhengan.fragment.ConveniceServiceFragment;

public class ConveniceServiceHandler extends Handler {
    public final ConveniceServiceFragment fragment;

    public ConveniceServiceHandler(ConveniceServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Only the PM2.5 value is passed on; a missing data or aqi object leaves the view
                // unchanged.
                if (ConveniceServiceFragment.getAirQuality(fragment) != null && ConveniceServiceFragment.getAirQuality(fragment).getCode() == 0) {
                    AirQualityBean.Data data = ConveniceServiceFragment.getAirQuality(fragment).getData();
                    if (data != null) {
                        AirQualityBean.Data.Aqi aqi = data.getAqi();
                        if (aqi != null) {
                            ConveniceServiceFragment.getWeatherView(fragment).setWeatherPollutionIndex(aqi.getPm25());
                        }
                    }
                }
                break;
            case 2:
                if (ConveniceServiceFragment.getWeatherData(fragment) != null && ConveniceServiceFragment.getWeatherData(fragment).getCode() == 0) {
                    WeatherDataBean.DataBean data = ConveniceServiceFragment.getWeatherData(fragment).getData();
                    if (data != null) {
                        // Only the first forecast entry is used, for the day and night
                        // temperatures.
                        WeatherDataBean.DataBean.ForecastBean forecastBean = data.getForecast().get(0);
                        if (forecastBean != null) {
                            ConveniceServiceFragment.getWeatherView(fragment).setTemperatureRange(forecastBean.getTempDay(), forecastBean.getTempNight());
                        }
                    }
                }
                break;
            case 3:
                if (ConveniceServiceFragment.getNowWeather(fragment) != null && ConveniceServiceFragment.getNowWeather(fragment).getCode() == 0) {
                    NowWeatherBean.DataBean data = ConveniceServiceFragment.getNowWeather(fragment).getData();
                    if (data != null) {
                        // The temperature, condition text and condition id all come from the same
                        // condition object.
                        String temp = data.getCondition().getTemp();
                        String condition = data.getCondition().getCondition();
                        String conditionId = data.getCondition().getConditionId();
                        ConveniceServiceFragment.getWeatherView(fragment).setWeather(temp, condition, conditionId);
                    }
                }
                break;
            case 4:
                // This case only starts location; no weather request is triggered here.
                ConveniceServiceFragment.triggerLocation(fragment);
                break;
            case 5:
                fragment.toast("拒绝权限可能导致某些功能的正常使用");
                // Without permission, the city id falls back to a fixed value, and then the
                // air-quality, forecast and condition requests are started for that city.
                ConveniceServiceFragment.setCityId(fragment, "2998");
                ConveniceServiceFragment.triggerAirQuality(fragment);
                ConveniceServiceFragment.triggerForecast(fragment);
                ConveniceServiceFragment.triggerCondition(fragment);
                break;
            default:
                break;
        }
    }
}
