package com.veldato.module.common.Model;

import java.util.List;

/**
 * Reply of the weather service for the forecast. code 0 means success.
 */
public class WeatherDataBean {
    public int code;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Data part of the reply.
     */
    public static class DataBean {
        public List<ForecastBean> forecast;

        public List<ForecastBean> getForecast() {
            return forecast;
        }

        /**
         * One day of the forecast: day and night temperature.
         */
        public static class ForecastBean {
            public String tempDay;
            public String tempNight;

            public String getTempDay() {
                return tempDay;
            }

            public String getTempNight() {
                return tempNight;
            }
        }
    }
}
