// Stand-in for the AMap search SDK's PoiSearch (not served): searchPOIAsyn() asks the app's backend (GET <url pref>APP-MANAGE-SV-4J-PLUS/app/poi/search) on a background thread and hands the places to the listener on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * searchPOIAsyn builds the URL from the "url" key of the share_data preferences, sending a null
 * keyword or city as empty, and fetches on a new thread. A non-200 reply, or an envelope with a
 * false status or no result, gives CODE_UNKNOWN_ERROR, and an IOException gives
 * CODE_CONNECTION_FAILED. Any failure passes an empty page. The listener set when the search
 * started is called on the main thread; with none set, the result is dropped.
 */
public class PoiSearch {
    /** The SDK's result code for a successful search. */
    private static final int CODE_SUCCESS = 1000;
    /** The SDK's result code for a failed connection. */
    private static final int CODE_CONNECTION_FAILED = 1806;
    /** The SDK's result code for any other failure (bad reply, server error). */
    private static final int CODE_UNKNOWN_ERROR = 1900;

    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener target = listener;
        final String url = searchUrl();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<PoiItem> pois = new ArrayList<>();
            int code;
            try {
                code = fetch(url, pois);
            } catch (IOException e) {
                code = CODE_CONNECTION_FAILED;
            } catch (RuntimeException e) {
                code = CODE_UNKNOWN_ERROR;
            }
            // on failure the listener gets an empty page together with the error code
            final PoiResult result = new PoiResult(code == CODE_SUCCESS ? pois : new ArrayList<>());
            final int resultCode = code;
            mainHandler.post(() -> {
                if (target != null) {
                    target.onPoiSearched(result, resultCode);
                }
            });
        }).start();
    }

    private String searchUrl() {
        String base = context.getSharedPreferences("share_data", Context.MODE_PRIVATE)
                .getString("url", "https://main.example/") + "APP-MANAGE-SV-4J-PLUS/";
        try {
            return base + "app/poi/search?keywords=" + URLEncoder.encode(nonNull(query.getQueryString()), "UTF-8")
                    + "&city=" + URLEncoder.encode(nonNull(query.getCity()), "UTF-8")
                    + "&pageNum=" + query.getPageNum() + "&pageSize=" + query.getPageSize();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Reads one reply envelope into pois; returns the SDK result code.
     */
    private static int fetch(String url, List<PoiItem> pois) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return CODE_UNKNOWN_ERROR;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            Envelope envelope = new Gson().fromJson(body.toString("UTF-8"), Envelope.class);
            if (envelope == null || !envelope.status || envelope.result == null) {
                return CODE_UNKNOWN_ERROR;
            }
            if (envelope.result.list != null) {
                for (Place place : envelope.result.list) {
                    PoiItem item = new PoiItem(null, new LatLonPoint(place.latitude, place.longitude), place.title, place.snippet);
                    item.setProvinceName(place.provinceName);
                    item.setCityName(place.cityName);
                    item.setAdName(place.adName);
                    pois.add(item);
                }
            }
            return CODE_SUCCESS;
        } finally {
            connection.disconnect();
        }
    }

    /** Reply envelope of app/poi/search. */
    private static class Envelope {
        boolean status;
        String code;
        String errormsg;
        Page result;
    }

    private static class Page {
        List<Place> list;
        boolean isLastPage;
        boolean isFirstPage;
    }

    private static class Place {
        String title;
        String snippet;
        String provinceName;
        String cityName;
        String adName;
        double latitude;
        double longitude;
    }

    public interface OnPoiSearchListener {

        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /**
     * A keyword search in one city, one page at a time.
     */
    public static class Query {
        private final String queryString;
        private final String city;
        private int pageNum = 1;
        private int pageSize = 20;

        /**
         * ctgr is ignored here, so this stub searches by keyword and city only, while the SDK's
         * Query also filters by this POI type.
         */
        public Query(String query, String ctgr, String city) {
            this.queryString = query;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCity() {
            return city;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
