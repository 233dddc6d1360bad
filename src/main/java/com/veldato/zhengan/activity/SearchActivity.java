/*
 * Searches articles by keyword and shows the results in a pull-to-refresh list. initView binds
 * views and attaches an ArticleAdapter over the articles field. When online, initData styles the
 * header from the downloaded configuration. initListener hands the search box, buttons and refresh
 * gesture to separate callback objects. A search posts the keyword as type "1" to the search
 * endpoint, and SearchResultListener handles the reply. The static getters give those callbacks
 * the adapter, header and search view. refresh reads the keyword field, which starts as null.
 */
package com.veldato.zhengan.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.TopMuneBean;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.R;
import com.veldato.zhengan.widget.SearchViewNew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import app.callback.SearchBackClickListener;
import app.callback.SearchBackgroundTarget;
import app.callback.SearchClickListener;
import app.callback.SearchCloseClickListener;
import app.callback.SearchEditorActionListener;
import app.callback.SearchRefreshListener;
import app.callback.SearchResultListener;
import app.common.util.JsBridgeInstaller;
import app.common.util.NetworkUtils;
import app.home.adapter.ArticleAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity {
    public SearchViewNew searchView;
    public RelativeLayout headLayout;
    public  ArticleAdapter adapter;
    public List<Article> articles = new ArrayList<>();
    public TextView cancel;
    public ImageView back;
    public String keyword = null;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    @Override
    public void onCreate(Bundle onSavedInstanceState) {
        super.onCreate(onSavedInstanceState);
        setTitlelayoutVisible(false);
        setContentView(R.layout.activity_search);

    }





    /**
     * Builds the body {type, info} and posts it to the search endpoint; a JSONException is only
     * printed, and the request is still sent with whatever fields were put.
     */
    public void searchByType(String type, String info) {
        String url = Constant.URL + "app/search/searchByTypeInfo";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("info", info);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestUtils.postRequest(url, jsonObject, new SearchResultListener(SearchActivity.this));
    }

    @Override
    public void initData() {
        // Offline goes straight to the offline state; the header styling below needs the
        // configuration flag, a loaded config and a top-menu entry.
        if (NetworkUtils.isConnected()) {
            if (Constant.isConfiguration && Constant.config != null) {
                TopMuneBean topMuneBean = Constant.config.getBaseConfiguration().getTopMenu();
                if (topMuneBean != null) {
                    // Color.parseColor throws IllegalArgumentException if the configured string is
                    // not a valid color.
                    cancel.setTextColor(Color.parseColor(topMuneBean.getColor_text_cancelSearch()));
                    DrawableRequestBuilder requestBuilder = Glide.with(SearchActivity.this).load(topMuneBean.getIcon_btn_back());
                    // If the configured back icon fails to load, the bundled left-arrow icon is
                    // shown instead.
                    requestBuilder.error(R.mipmap.iocn_left);
                    requestBuilder.into(back);
                }

                String bg_url = Constant.frame.getTop_bg_url();
                // The header background is loaded only when a URL is configured; the bitmap is
                // delivered to SearchBackgroundTarget, which can reach the header through
                // getHeadLayout.
                if (bg_url != null)
                    Glide.with(this).load(bg_url).asBitmap().into(new SearchBackgroundTarget(this));

            }
            showContent();
        } else
            showOffLine();
    }

    @Override
    public void initListener() {
        refreshLayout .setOnRefreshListener(new SearchRefreshListener(this));
        $(R.id.back).setOnClickListener(new SearchBackClickListener(this));
        searchView.et_search.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchView.bt_search.setOnClickListener(new SearchClickListener(this));
        cancel.setOnClickListener(new SearchCloseClickListener(this));
    }

    @Override
    public void initView() {
        searchView = (SearchViewNew) $(R.id.searchView);
        cancel = (TextView) $(R.id.bt_cancel);
        statefulLayout = (StatefulLayout) $(R.id.statefulLayout);
        recyclerView = (RecyclerView) $(R.id.recycleView);
        refreshLayout = (SmartRefreshLayout)$(R.id.refreshLayout);
        headLayout = (RelativeLayout)$(R.id.search_title);
        back = (ImageView)$(R.id.back);
        // The adapter wraps the articles field itself, so clearing that list in refresh empties
        // what the list shows once the adapter is notified.
        adapter = new ArticleAdapter(articles, SearchActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SearchActivity.this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        if (Constant.isConfiguration &&  Constant.frame!=null) {
            setHeadBg(Constant.frame.getTop_bg_url(),(RelativeLayout)$(R.id.search_title));
        }

    }

    public void refresh(){
        // Hides the soft keyboard first; then a null or empty keyword skips the request and leaves
        // the current results in place.
        JsBridgeInstaller.hideKeyboard(SearchActivity.this);
        // Old results are cleared before a new search so they do not mix with the new ones.
        // refreshLayout.finishRefresh() is called on both paths.
        if (keyword!=null&&!"".equals(keyword)){
            articles.clear();
            // Sends the saved keyword with search type "1".
            searchByType("1",keyword);
            refreshLayout.finishRefresh();
        }else {
            refreshLayout.finishRefresh();
        }
    }


    // 供回调类访问的方法
    public static ArticleAdapter getAdapter(SearchActivity activity) { return activity.adapter; }
    public static RelativeLayout getHeadLayout(SearchActivity activity) { return activity.headLayout; }
    public static SearchViewNew getSearchView(SearchActivity activity) { return activity.searchView; }
}
