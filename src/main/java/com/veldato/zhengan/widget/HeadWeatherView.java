package com.veldato.zhengan.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldato.zhengan.R;

/**
 * 便民服务页顶部的天气栏：当前温度与天气、当天温度范围、PM2.5及空气质量等级。
 * <p>
 * The values come as the strings of the weather service (degrees Celsius, PM2.5 in µg/m³); each
 * setter fills its own part, in whatever order the three requests answer.
 */
public class HeadWeatherView extends LinearLayout {

    public TextView temperatureView;
    public TextView weatherView;
    public TextView temperatureRangeView;
    public TextView pollutionView;

    public HeadWeatherView(Context context) {
        this(context, null);
    }

    public HeadWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_head_weather, this, true);
        temperatureView = findViewById(R.id.tv_temperature);
        weatherView = findViewById(R.id.tv_weather);
        temperatureRangeView = findViewById(R.id.tv_temperature_range);
        pollutionView = findViewById(R.id.tv_pollution);
    }

    /**
     * Current conditions. conditionId is the service's code for the condition; the app bundles no
     * icons for it, so only the text is shown.
     */
    public void setWeather(String temp, String condition, String conditionId) {
        temperatureView.setText(TextUtils.isEmpty(temp) ? "--" : temp + "°");
        weatherView.setText(condition == null ? "" : condition);
    }

    /**
     * Today's range from the night (low) to the day (high) temperature, e.g. "18°~26°".
     */
    public void setTemperatureRange(String tempDay, String tempNight) {
        temperatureRangeView.setText((TextUtils.isEmpty(tempNight) ? "--" : tempNight + "°") + "~"
                + (TextUtils.isEmpty(tempDay) ? "--" : tempDay + "°"));
    }

    /**
     * PM2.5 with its level, e.g. "PM2.5 42 良".
     */
    public void setWeatherPollutionIndex(String pm25) {
        pollutionView.setText("PM2.5 " + (TextUtils.isEmpty(pm25) ? "--" : pm25 + " " + airQualityLevel(pm25)));
    }

    /**
     * Level of a 24-hour PM2.5 value after the national standard (HJ 633): up to 35 优, 75 良,
     * 115 轻度污染, 150 中度污染, 250 重度污染, above that 严重污染.
     */
    public static String airQualityLevel(String pm25) {
        double value;
        try {
            value = Double.parseDouble(pm25.trim());
        } catch (NumberFormatException e) {
            return "";
        }
        if (value <= 35) {
            return "优";
        } else if (value <= 75) {
            return "良";
        } else if (value <= 115) {
            return "轻度污染";
        } else if (value <= 150) {
            return "中度污染";
        } else if (value <= 250) {
            return "重度污染";
        }
        return "严重污染";
    }
}
