/*
 * Holds one POI search response: the query and search shape it answered, the suggestion and
 * search-word lists, the POI items, and a page count derived from the total item count. create is
 * a static alias for the constructor. The constructor stores its arguments and computes pageCount
 * from count and pageMax.
 */
package app.search.poi;

import com.amap.api.services.core.PoiItem;

import app.core.Suggestion;

import java.util.ArrayList;
import java.util.List;

/**
 * 类是POI（ {@link com.amap.api.services.core.PoiItem}）搜索的返回结果。
 *
 *
 */
public final class PoiResult {

    public PoiSearch.Query query;

    public int pageMax;

    public PoiSearch.Shape bound;

    public List<Suggestion> suggestions;

    public List<String> searchWords;

    /**
     * The constructor replaces this empty list with its queryList argument, so pois holds exactly
     * what the caller passed, including null.
     */
    public ArrayList<PoiItem> pois = new ArrayList();

    public int pageCount;

    public PoiResult(PoiSearch.Query query, PoiSearch.Shape bound, List<String> searchWords, List<Suggestion> suggestions, int pageMax, int count, ArrayList<PoiItem> queryList) {
        this.query = query;
        this.bound = bound;
        this.searchWords = searchWords;
        this.suggestions = suggestions;
        this.pageMax = pageMax;
        // computePageCount reads this.pageMax, so it has to run after pageMax is assigned on the
        // line above. If pageMax were still 0 here, the division would fail.
        pageCount = computePageCount(count);
        pois = queryList;
    }

    public static PoiResult create(PoiSearch.Query query, PoiSearch.Shape bound, List<String> searchWords, List<Suggestion> suggestions, int pageMax, int count, ArrayList<PoiItem> queryList) {

        return new PoiResult(query, bound, searchWords, suggestions, pageMax, count, queryList);
    }

    /**
     * 返回poi查询的数据
     * @return poi查询的数据
     */
    public final ArrayList<PoiItem> getPois() {
        // Returns the stored list itself, so changes the caller makes show up in this result.
        return this.pois;
    }

    /**
     * 按每页条数向上取整计算总页数
     */
    public final int computePageCount(int count) {
        int pageMax = this.pageMax;
        // Ceiling division: count 45 with pageMax 20 gives (45 + 19) / 20 = 3, count 40 gives 59 /
        // 20 = 2, and count 0 gives 0. A pageMax of 0 throws ArithmeticException.
        return (count + pageMax - 1) / pageMax;
    }

}
