/*
 * Runs POI searches through a SearchListener delegate, and defines the query, listener and shape
 * types those searches use. The constructor builds a PoiSearchEngine from the context and query
 * and keeps it as the delegate. Callers either store a listener with setOnPoiSearchListener and
 * then call searchPOIAsyn, which passes the stored listener to delegate.search, or call
 * setListener, which passes its argument to the same method. destroy forwards to delegate.cancel,
 * and each of these calls is skipped when the delegate is null. Query carries the search criteria,
 * clamps page number and size and normalizes language in its setters, and offers two comparisons:
 * matches, which ignores the page number, and equals/hashCode.
 */
package app.search.poi;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import app.search.listener.SearchListener;

import app.internal.ErrorReporter;
import app.internal.PoiSearchEngine;
import app.core.SearchException;

/**
 * Poi检索。
 * 
 * 
 */
public class PoiSearch {

    /**
     * Stays null when building the engine fails with an exception other than SearchException.
     * searchPOIAsyn, destroy and setListener then do nothing, because each checks for null first.
     */
    public SearchListener delegate = null;
    /**
     * PoiSearch的构造函数
     *
     * @param context 上下文
     * @param query 查询条件
     * @throws SearchException 创建搜索实现失败时抛出
     */
    public PoiSearch(Context context, PoiSearch.Query query) throws SearchException {
        // The field initializer has already run before this body, so delegate is null here and the
        // engine is created on every construction.
        if (delegate == null) {
            try {
                delegate = new PoiSearchEngine(context, query);
            } catch (Exception e) {
                // Exceptions other than SearchException are printed and swallowed, so the
                // constructor returns normally with a null delegate. A SearchException is rethrown
                // so the caller sees the failure.
                e.printStackTrace();
                if (e instanceof SearchException) {
                    throw (SearchException) e;
                }
            }
        }
    }

    /**
     * Alias of isSameString; Query.matches uses it for its null-safe string comparisons.
     */
    public static boolean stringEquals(String a, String b) {
        return isSameString(a, b);
    }

    /**
     * 两个字符串都为null或内容相同时返回true
     */
    public static boolean isSameString(String a, String b) {
        // Examples: (null, null) gives true and ("a", "a") gives true, while ("a", null) and
        // (null, "a") give false.
        if (a == null && b == null) {
            return true;
        }
        if (a != null && b != null) {
            return a.equals(b);
        }
        return false;
    }

    /**
     * Read by searchPOIAsyn at call time, and null until setOnPoiSearchListener runs.
     */
    public PoiSearch.Listener listener;

    /**
     * Only stores the listener; the delegate gets it only when searchPOIAsyn is called.
     */
    public void setOnPoiSearchListener(PoiSearch.Listener listener) {
        this.listener = listener;
    }

    /**
     * Starts the search on the delegate; the listener hears the result.
     */
    public void searchPOIAsyn() {
        // The listener is passed as it is at this moment, so setOnPoiSearchListener must come
        // first or the delegate receives null.
        if (delegate != null) {
            delegate.search(listener);
        }
    }

    public void destroy() {
        if (delegate != null) {
            // Forwards to the delegate's cancel; nothing happens if the engine was never created.
            delegate.cancel();
        }
    }

    /**
     * 提供POI关键字搜索及周边搜索功能的查询类。
     *
     */
    public static class Query implements Cloneable {
        /**
         * These defaults hold until a setter or a direct assignment changes them. The fields are
         * public, so direct writes skip the clamping in setPageNum and setPageSize and the
         * normalization in setLanguage.
         */
        public int pageNum = 1;// 页码
        public String keyword;// 查询字符串
        public int pageSize = 20;// 每页多少条查询结果
        public String language = "zh-CN";// 语言
        public boolean cache = false;// 是否查询缓存
        /**
         * Set from the constructor's first argument, and kept separate from keyword, which only
         * setKeyword fills.
         */
        public String query;
        public boolean filter = false;
        public String category;// 分类
        public LatLonPoint location;// 中心点
        public boolean includeSub = true;// 是否包含子类
        public String city;// 城市名
        public boolean needCity = true;// 是否需要返回城市信息
        public String extensions = "base";// 扩展信息，默认base
        /**
         * 根据传入的查询的关键字和POI分类进行查询。
         * @param query 查询的关键字
         * @param category 查询的poi分类
         * @param city 需要查询的城市
         */
        public Query(String query, String category, String city) {
            // Only these three fields come from the arguments; every other field keeps its
            // declared default.
            this.query = query;
            this.category = category;
            this.city = city;
        }
        /**
         * getCategory returns this in place of a null, "00" or "00|" category.
         */
        public static String defaultCategory() {
            return "";
        }

        /**
         * 设置是否过滤扩展信息，默认false
         * @param filter 是否过滤
         */
        public void setFilter(boolean filter) {
            this.filter = filter;
        }

        /**
         * 设置是否需要缓存
         * @param cache（true:需要缓存；false：不需要缓存）
         */
        public void setCache(boolean cache) {
            this.cache = cache;
        }

        /**
         * 设置查询关键字
         * @param keyword 查询关键字
         */
        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        /**
         * 设置是否包含子分类。
         * @param includeSub true为包含，false为不包含
         */
        public void setIncludeSub(boolean includeSub) {
            this.includeSub = includeSub;
        }

        /**
         * 设置扩展信息，默认为“base”。
         * @param extensions 扩展信息
         */
        public void setExtensions(String extensions) {
            this.extensions = extensions;
        }

        /**
         * 设置是否需要城市信息
         * @param needCity 是否需要城市信息
         */
        public void setNeedCity(boolean needCity) {
            this.needCity = needCity;
        }

        /**
         * 设置搜索返回结果语言，"en"以外的值均设为"zh-CN"
         * @param language 语言
         */
        public void setLanguage(String language) {
            // The comparison is exact and case-sensitive, so "EN" and null both end up as "zh-CN".
            if ("en".equals(language)) {
                this.language = "en";
            } else {
                this.language = "zh-CN";
            }
        }

        /**
         * 判断两次查询条件是否相同，不比较页码、过滤标志和中心点
         */
        public boolean matches(PoiSearch.Query clecher) {

            // A null argument never matches, and the same instance always does.
            if (clecher == null) {
                return false;
            }
            if (clecher == this) {
                return true;
            }
            // Compares six strings null-safely through stringEquals, plus cache, pageSize,
            // includeSub and needCity. For example, two queries that differ only in pageNum 1
            // versus 2 match here but are not equal under equals.
            return stringEquals(clecher.query, query)
                    && stringEquals(clecher.category, category)
                    && stringEquals(clecher.language, language)
                    && stringEquals(clecher.city, city)
                    && stringEquals(clecher.extensions, extensions)
                    && stringEquals(clecher.keyword, keyword)
                    && clecher.cache == cache
                    && clecher.pageSize == pageSize
                    && clecher.includeSub == includeSub
                    && clecher.needCity == needCity;

        }

        /**
         * 设置周边搜索中心点
         * @param location {@link com.amap.api.services.core.LatLonPoint}
         */
        public void setLocation(LatLonPoint location) {
            this.location = location;
        }

        /**
         * Compares category, city, language, pageNum, pageSize, query, keyword, cache, filter,
         * needCity and extensions. location and includeSub are not compared, so queries that
         * differ only in those are equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            // Exact class comparison: an instance of a subclass of Query is never equal to a plain
            // Query.
            if (Query.class != obj.getClass()) {
                return false;
            }
            Query other = (Query) obj;
            // Strings are compared on the raw fields rather than through getCategory, so a null
            // category and "00" are unequal even though getCategory returns the same value for
            // both.
            if (category == null) {
                if (other.category != null) {
                    return false;
                }
            } else if (!category.equals(other.category)) {
                return false;
            }
            if (city == null) {
                if (other.city != null) {
                    return false;
                }
            } else if (!city.equals(other.city)) {
                return false;
            }
            if (language == null) {
                if (other.language != null) {
                    return false;
                }
            } else if (!language.equals(other.language)) {
                return false;
            }
            if (pageNum != other.pageNum) {
                return false;
            }
            if (pageSize != other.pageSize) {
                return false;
            }
            if (query == null) {
                if (other.query != null) {
                    return false;
                }
            } else if (!query.equals(other.query)) {
                return false;
            }
            if (keyword == null) {
                if (other.keyword != null) {
                    return false;
                }
            } else if (!keyword.equals(other.keyword)) {
                return false;
            }
            if (cache != other.cache) {
                return false;
            }
            if (filter != other.filter) {
                return false;
            }
            if (needCity != other.needCity) {
                return false;
            }
            if (extensions == null) {
                if (other.extensions != null) {
                    return false;
                }
            } else if (!extensions.equals(other.extensions)) {
                return false;
            }
            return true;
        }

        /**
         * POI关键字的分类
         * @return category
         */
        public String getCategory() {
            // Example: "00|" returns defaultCategory(), while "cafe" is returned unchanged; the
            // field itself is never modified.
            if (category == null || category.equals("00")
                    || category.equals("00|")) {
                return defaultCategory();
            }
            return category;
        }

        /**
         * 查询的城市
         * @return city
         */
        public String getCity() {
            return city;
        }

        /**
         * 获取扩展信息(默认为“base”)。
         * @return extensions
         */
        public String getExtensions() {
            return this.extensions;
        }

        /**
         * 获取POI周边搜索的中心点
         * @return location
         */
        public LatLonPoint getLocation() {
            return this.location;
        }

        /**
         * 当前页码
         * @return pageNum
         */
        public int getPageNum() {
            return this.pageNum;
        }

        /**
         * 每页所返回的数据条数
         * @return pageSize
         */
        public int getPageSize() {
            return this.pageSize;
        }

        @Override
        public int hashCode() {
            // Mixes the same fields as equals except extensions and needCity, multiplying by 31 at
            // each step. Leaving those two out still gives equal queries equal hash codes, at the
            // cost of more collisions.
            final int prime = 31;
            int result = 1;
            result = prime * result
                    + ((category == null) ? 0 : category.hashCode());
            result = prime * result + ((city == null) ? 0 : city.hashCode());
            // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
            result = prime * result + (cache ? 1231 : 1237);
            result = prime * result + (filter ? 1231 : 1237);
            result = prime * result
                    + ((language == null) ? 0 : language.hashCode());
            result = prime * result + pageNum;
            result = prime * result + pageSize;
            result = prime * result + ((query == null) ? 0 : query.hashCode());
            result = prime * result
                    + ((keyword == null) ? 0 : keyword.hashCode());
            return result;
        }

        /**
         * 设置查询页码，小于等于0时设为1。
         * @param num 页码
         */
        public void setPageNum(int num) {
            // Examples: 0 and -5 become 1, while 3 stays 3.
            pageNum = num <= 0 ? 1 : num;
        }

        /**
         * 设置每页返回的数据条数，默认为20
         *
         * @param size
         *            0或者负数将被设置为20，大于30时设为30
         */
        public void setPageSize(int size) {
            // Examples: 0 or -1 become 20, 45 becomes 30 and 25 stays 25. A size set through this
            // method is always between 1 and 30.
            if (size <= 0) {
                pageSize = 20;
            } else if (size > 30) {
                pageSize = 30;
            } else {
                pageSize = size;
            }
        }

        /**
         * POI关键字
         * @return keyword
         */
        public String getKeyword() {
            return keyword;
        }

        /**
         * 是否需要缓存。true缓存，false不缓存
         * @return cache
         */
        public boolean isCache() {
            return cache;
        }

        /**
         * 查询语句
         * @return query
         */
        public String getQuery() {
            return query;
        }

        /**
         * 是否包含子分类
         * @return includeSub
         */
        public boolean isIncludeSub() {
            return includeSub;
        }

        /**
         * 是否过滤扩展信息
         * @return filter
         */
        public boolean isFilter() {
            return filter;
        }

        /**
         * 是否需要城市信息
         * @return needCity
         */
        public boolean isNeedCity() {
            return needCity;
        }

        @Override
        public Query clone() {
            try {
                // The object returned by super.clone is discarded; the copy is built below from
                // the constructor and the setters.
                super.clone();
            } catch (CloneNotSupportedException e) {
                ErrorReporter.report(e, "PoiSearch", "queryclone");
            }
            // Copying through the setters re-applies their rules. A pageSize of 50 written
            // directly to the field becomes 30 in the copy, and a language of "fr" becomes
            // "zh-CN".
            Query newQuery = new Query(query, category, this.city);
            newQuery.setPageNum(pageNum);
            newQuery.setPageSize(pageSize);
            newQuery.setLanguage(language);
            newQuery.setCache(cache);
            newQuery.setFilter(filter);
            newQuery.setKeyword(keyword);
            // location is copied by reference, so the copy and the original share the same
            // LatLonPoint.
            newQuery.setLocation(location);
            newQuery.setIncludeSub(includeSub);
            newQuery.setNeedCity(needCity);
            newQuery.setExtensions(extensions);
            return newQuery;
        }
    }

    /**
     * 设置poi搜索返回的结果时产生回调的监听器
     *
     */
    public static interface Listener {
        /**
         * 返回查询结果的PoiResult
         * @param result 带有搜索结果的PoiResult，可调用{@link PoiResult#getPois()}获取poi列表
         * @param resultCode 结果码
         */
        public void onPoiResultSearched(PoiResult result, int resultCode);

        /**
         * 查询到相应的poi item时的回调
         *
         * @param poi 查询到的poi item
         * @param resultCode 结果码
         */

        public void onPoiItemSearched(PoiItem poi, int resultCode);
    }

    /**
     * 搜索范围。
     * 
     * 
     */
    public static class Shape implements Cloneable {

        public String getShape() {
            throw null;
        }


        @Override
        public boolean equals(Object o) {
            throw null;
        }

        public Shape copy() {
            throw null;
        }
    }

    /**
     * 设置搜索结果的监听器并交给搜索实现
     *
     * @param listener 搜索结果的监听器
     */
    public void setListener(PoiSearch.Listener listener) {
        // Makes the same delegate.search call that searchPOIAsyn makes, but with the argument
        // rather than the stored listener field. That field stays unchanged, so a later
        // searchPOIAsyn still uses whatever setOnPoiSearchListener stored.
        if (this.delegate != null) {
            this.delegate.search(listener);
        }
    }
}
