/*
 * Runs one page of a keyword POI search through the AMap SDK and reports it to a
 * PoiSearch.Listener. search copies the stored query's text, category, city, page number and page
 * size into an SDK query, registers a callback and starts the asynchronous search. cancel sets a
 * volatile flag that the callbacks check, so results arriving afterwards are dropped. A later
 * search clears the flag again.
 */
package app.internal;

import android.content.Context;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

import app.search.listener.SearchListener;
import app.search.poi.PoiResult;
import app.search.poi.PoiSearch;

/**
 * PoiSearch的搜索实现：用地图SDK的关键字搜索查出一页结果，再以PoiResult交给监听器（主线程）
 */
public class PoiSearchEngine implements SearchListener {

    private final Context context;
    private final PoiSearch.Query query;
    /**
     * cancel之后到达的结果不再交给监听器
     */
    private volatile boolean cancelled = false;

    public PoiSearchEngine(Context context, PoiSearch.Query query) {
        // Only the application context is kept, so a pending search does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
        this.query = query.clone();
    }

    /**
     * 开始搜索，结果到达后调用listener.onPoiResultSearched
     */
    @Override
    public void search(final PoiSearch.Listener listener) {
        // Reset on each call, so an engine that was cancelled can be used for a new search.
        cancelled = false;
        com.amap.api.services.poisearch.PoiSearch.Query sdkQuery =
                new com.amap.api.services.poisearch.PoiSearch.Query(query.getQuery(), query.getCategory(), query.getCity());
        sdkQuery.setPageNum(query.getPageNum());
        sdkQuery.setPageSize(query.getPageSize());
        com.amap.api.services.poisearch.PoiSearch sdkSearch = new com.amap.api.services.poisearch.PoiSearch(context, sdkQuery);
        sdkSearch.setOnPoiSearchListener(new com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(com.amap.api.services.poisearch.PoiResult result, int rCode) {
                if (cancelled || listener == null) {
                    return;
                }
                // A null result or a null list becomes an empty list, so the listener still gets a
                // PoiResult, with a count of 0.
                ArrayList<PoiItem> pois = result == null || result.getPois() == null ? new ArrayList<PoiItem>() : result.getPois();
                // Only this page is known, so the count is the page's size and pageMax is the
                // page size of the query.
                listener.onPoiResultSearched(PoiResult.create(query, null, null, null, query.getPageSize(), pois.size(), pois), rCode);
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rCode) {
                if (cancelled || listener == null) {
                    return;
                }
                listener.onPoiItemSearched(item, rCode);
            }
        });
        // Returns at once; the SDK calls the listener set above when the search finishes.
        sdkSearch.searchPOIAsyn();
    }

    @Override
    public void cancel() {
        // The SDK search already started is not stopped; only delivery of its results is
        // suppressed.
        cancelled = true;
    }
}
