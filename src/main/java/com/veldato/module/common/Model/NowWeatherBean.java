package com.veldato.module.common.Model;

/**
 * Reply of the weather service for the current weather. code 0 means success.
 */
public class NowWeatherBean {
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
        public ConditionBean condition;

        public ConditionBean getCondition() {
            return condition;
        }

        /**
         * Current conditions: temperature, text and condition id.
         */
        public static class ConditionBean {
            public String temp;
            public String condition;
            public String conditionId;

            public String getTemp() {
                return temp;
            }

            public String getCondition() {
                return condition;
            }

            public String getConditionId() {
                return conditionId;
            }
        }
    }
}
