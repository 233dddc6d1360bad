/*
 * Contract that PoiSearch uses for its delegate: search receives the result listener, and cancel
 * is what PoiSearch.destroy invokes.
 */
package app.search.listener;

import app.search.poi.PoiSearch;

/**
 * PoiSearch所使用的搜索实现接口。
 *
 */
public interface SearchListener {
    /**
     * 设置POI搜索结果的监听器。
     * @param listener 搜索结果的监听器
     */
    public void search(PoiSearch.Listener listener);

    public void cancel();
}
