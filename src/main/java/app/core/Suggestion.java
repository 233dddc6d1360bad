package app.core;

/**
 * 搜索结果中的建议城市：关键字在查询城市没有结果、在其他城市有结果时给出
 */
public class Suggestion {
    /**
     * 城市名称
     */
    public String cityName;
    /**
     * 城市编码
     */
    public String cityCode;
    /**
     * 行政区划编码
     */
    public String adCode;
    /**
     * 该城市的结果数
     */
    public int suggestionNum;
}
