/*
 * Shows a paged, searchable list of revelation items in a RecyclerView inside a
 * SmartRefreshLayout. initView finds the views, and initData then builds the adapter over the
 * shared list, wires pull-to-refresh to refresh() and pull-up to loadMore(), and starts one
 * automatic refresh. Each request posts pageNum, pageSize and keywords to the revelations page
 * endpoint. The response goes to a HotRevelationListListener that holds this fragment. search()
 * swaps in new keywords and a listener, then reloads from page one.
 */
package com.veldato.zhengan.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.Model.RevelationModel;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.zhengan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.home.adapter.RevelationAdapter;
import app.callback2.HotRevelationListListener;
import app.common.listener.SearchLoadListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotRevelationFragment extends BaseFragment{
    public RecyclerView recycleView;
    public RevelationAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    /**
     * Backs the adapter, which is built over this exact list, so items must be changed in place
     * rather than by replacing the list.
     */
    public List<RevelationModel> list;
    public int pageSize=10;
    public int pageNum=1;
    /**
     * Set true by refresh and false by loadMore just before each request, so it tells which kind
     * the latest request was.
     */
    public boolean isRefreshing=false;
    /**
     * Read by loadMore to stop paging; nothing in this class sets it.
     */
    public boolean isLastPage=false;
    public String keywords;
    public SearchLoadListener listener;
    public static HotRevelationFragment getInstance(){
        HotRevelationFragment instance=new HotRevelationFragment();
        return instance;
    }

    @Override
    public void initData() {
        // Uses recycleView and refreshLayout, so initView must have run first.
        list=new ArrayList<>();
        adapter=new RevelationAdapter(getHoldingActivity(),0,list);
        recycleView.setLayoutManager(new LinearLayoutManager(getHoldingActivity(),LinearLayoutManager.VERTICAL,false));
        recycleView.setAdapter(adapter);
        //refresh
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshlayout -> {
            refresh();
        });
        //load more
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshlayout -> {
            loadMore();
        });
        // autoRefresh fires the refresh listener above, so the first page is loaded through
        // refresh() with pageNum 1.
        refreshLayout.autoRefresh();//触发手动下拉刷新
        recycleView.scrollToPosition(0);
    }


    @Override
    public View initView() {
        View root= View.inflate(getActivity(), R.layout.fragment_hot_revelation,null);
        recycleView=root.findViewById(R.id.hot_revelation_list);
        refreshLayout=root.findViewById(R.id.refreshLayout);
        statefulLayout=root.findViewById(R.id.sl_notify);
        return root;
    }



    public final void refresh(){

        isRefreshing=true;
        pageNum=1;
        requestData();
        if(refreshLayout!=null){
            // finishRefresh runs as soon as requestData returns, not when the response arrives.
            refreshLayout.finishRefresh();
        }
    }

    public final void loadMore(){
        // On the last page no request is sent and the footer is simply closed.
        if(isLastPage){
            refreshLayout.finishLoadMore();
        }else {

            isRefreshing=false;
            // For example, after page 3 has loaded, the next pull asks for page 4 with the same
            // pageSize of 10.
            pageNum++;
            requestData();
            refreshLayout.finishLoadMore();
        }
    }

    public final void requestData(){
        JSONObject obj=new JSONObject();
        try {
            obj.put("pageNum",pageNum);
            obj.put("pageSize",pageSize);
            // With org.json on Android, putting a null value removes the key, so a null keywords
            // sends no keywords field at all.
            obj.put("keywords",keywords);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.pageRevelations, obj, new HotRevelationListListener(this));

    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    /**
     * Stores both values before refresh(), so the first-page request already carries the new
     * keywords.
     */
    public void search(String keywords, SearchLoadListener listener) {
        this.keywords = keywords;
        this.listener = listener;
        refresh();
    }
}
