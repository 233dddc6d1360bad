package com.veldato.module.common.Model;

/**
 * Reply of the weather service for air quality. code 0 means success.
 */
public class AirQualityBean {
    public int code;
    public Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    /**
     * Data part of the reply.
     */
    public static class Data {
        public Aqi aqi;

        public Aqi getAqi() {
            return aqi;
        }

        /**
         * Air quality index values.
         */
        public static class Aqi {
            public String pm25;

            public String getPm25() {
                return pm25;
            }
        }
    }
}
