/*
 * Shows one channel's city-wide posts as a paged list that can be sorted three ways. Each page
 * request is a JSON POST carrying page number, page size, channel type id, sort type and, when
 * present, the coordinates the fragment was created with. The request's callback is given this
 * fragment, and the static accessors at the end expose the list, adapter, network flag and
 * refreshing flag, and set the last-page flag. refresh restarts at page 1 with an empty list, and
 * loadMore asks for the next page unless the last page was reached. Requests are triggered by pull
 * gestures, sort-tab taps, a tap on the empty state and a CityWideEvent posted on the bus.
 */
package com.veldato.zhengan.fragment;

import com.veldato.zhengan.R;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.veldato.module.common.Model.CityWideChannelInfoModel;
import com.veldato.module.common.Model.CityWideChannelModel;
import com.veldato.module.common.Model.CityWideEvent;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.media.DensityUtils;
import app.home.adapter.CityWideAdapter;
import app.callback2.CityWideInfoCallback;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CityWideInfoFragment extends BaseFragment {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recycleView;

    public CityWideAdapter adapter;
    /**
     * Cleared in place and never reassigned after initData.
     */
    public List<CityWideChannelInfoModel> list;
    /**
     * Fixed at creation by newInstance; while it is null, requests go out without coordinates.
     */
    public AMapLocation location;
    public int pageSize = 10;
    /**
     * Counts from 1: refresh resets it to 1 and loadMore adds 1, so two load-mores after a refresh
     * request page 3.
     */
    public int pageNum = 1;
    /**
     * True for a request started by refresh and false for one started by loadMore; read by
     * callbacks through isRefreshing.
     */
    public boolean refreshing = false;
    /**
     * Written from outside through setLastPage; while it is true, loadMore sends nothing.
     */
    public boolean isLastPage = false;
    public CityWideChannelModel channelModel;

    public TextView sortTabThird;
    public TextView sortTabSecond;
    public TextView sortTabFirst;
    //排序方式，1、2、3分别对应三个排序标签
    public int sortType = 1;

    @Override
    public void initData() {
        list = new ArrayList<>();
        EventBus.getDefault().register(this);
        adapter = new CityWideAdapter(getHoldingActivity(), 0, list);
        recycleView.setLayoutManager(new LinearLayoutManager(getHoldingActivity(), RecyclerView.VERTICAL, false));
        recycleView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener((OnRefreshListener) ll -> refresh());
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) ll -> loadMore());
        initListener();
        //初次自动刷新
        refreshLayout.autoRefresh();
        //滑动到首个item的位置
        recycleView.scrollToPosition(0);
    }

    /**
     * 加载更多列表
     */
    public final void loadMore() {
        if (isLastPage) {
            refreshLayout.finishLoadMore();
        } else {
            // Marks this as an append request before the page number advances.
            refreshing = false;
            pageNum = pageNum + 1;
            requestPage();
            // The loading indicator stops as soon as the request is sent, not when the response
            // arrives.
            refreshLayout.finishLoadMore();
        }
    }

    public final void initListener() {
        sortTabFirst.setOnClickListener(v -> {
            sortType = 1;
            updateSortTabs();
            refresh();
        });
        sortTabSecond.setOnClickListener(v -> {
            sortType = 2;
            updateSortTabs();
            refresh();
        });
        sortTabThird.setOnClickListener(v -> {
            sortType = 3;
            updateSortTabs();
            refresh();
        });
        // Tapping the state view reloads only while the list is empty.
        statefulLayout.setOnClickListener(v -> {
            if (list.size() == 0) {
                refresh();
            }
        });
    }

    public final void updateSortTabs() {
        // The selected tab gets the highlighted background, its text colour and height 35, and the
        // other two get the gray style at 31. A sortType outside 1 to 3 leaves all three tabs
        // unchanged.
        if (sortType == 1) {
            sortTabFirst.setBackground(getResources().getDrawable(R.mipmap.bg_sort_tab_selected));
            sortTabFirst.setTextColor(getResources().getColor(R.color.textColor11));
            sortTabSecond.setBackground(getResources().getDrawable(R.drawable.bg_gray));
            sortTabSecond.setTextColor(getResources().getColor(R.color.textColor13));
            sortTabThird.setBackground(getResources().getDrawable(R.drawable.bg_gray));
            sortTabThird.setTextColor(getResources().getColor(R.color.textColor13));
            setTabHeight(sortTabFirst, 35);
            setTabHeight(sortTabSecond, 31);
            setTabHeight(sortTabThird, 31);
        } else if (sortType == 2) {
            sortTabFirst.setBackground(getResources().getDrawable(R.drawable.bg_gray));
            sortTabFirst.setTextColor(getResources().getColor(R.color.textColor13));
            sortTabSecond.setBackground(getResources().getDrawable(R.mipmap.bg_sort_tab_selected));
            sortTabSecond.setTextColor(getResources().getColor(R.color.textColor11));
            sortTabThird.setBackground(getResources().getDrawable(R.drawable.bg_gray));
            sortTabThird.setTextColor(getResources().getColor(R.color.textColor13));
            setTabHeight(sortTabSecond, 35);
            setTabHeight(sortTabFirst, 31);
            setTabHeight(sortTabThird, 31);
        } else if (sortType == 3) {
            sortTabFirst.setBackground(getResources().getDrawable(R.drawable.bg_gray));
            sortTabFirst.setTextColor(getResources().getColor(R.color.textColor13));
            sortTabSecond.setBackground(getResources().getDrawable(R.drawable.bg_gray));
            sortTabSecond.setTextColor(getResources().getColor(R.color.textColor13));
            sortTabThird.setBackground(getResources().getDrawable(R.mipmap.bg_sort_tab_selected));
            sortTabThird.setTextColor(getResources().getColor(R.color.textColor11));
            setTabHeight(sortTabThird, 35);
            setTabHeight(sortTabSecond, 31);
            setTabHeight(sortTabFirst, 31);
        }
    }

    public final void setTabHeight(TextView tab, int height) {
        ViewGroup.LayoutParams layoutParams = tab.getLayoutParams();
        layoutParams.height = DensityUtils.dip2px(mContext, height);
        // Assigning the params back is what makes the view lay out again at the new height.
        tab.setLayoutParams(layoutParams);

    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_city_wide_info, null);
        recycleView = view.findViewById(R.id.recycleView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        statefulLayout = view.findViewById(R.id.stateful_layout);
        sortTabFirst = view.findViewById(R.id.tv_sort_first);
        sortTabSecond = view.findViewById(R.id.tv_sort_second);
        sortTabThird = view.findViewById(R.id.tv_sort_third);
        return view;
    }


    /**
     * 重新请求同城列表并重新加载
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityWideUpdateSuccess(CityWideEvent event) {
        // Delivered on the main thread because refresh touches the adapter and the views.
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public final void refresh() {
        refreshing = true;
        // Clearing and notifying first removes the old rows at once, before the new first page
        // arrives.
        list.clear();
        adapter.notifyDataSetChanged();
        pageNum = 1;
        requestPage();
        // As with loadMore, the indicator stops right after the request is sent.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    public final void requestPage() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
            // channelModel must be non-null here, which newInstance arranges.
            jsonObject.put("typeid", channelModel.getTypeid());
            jsonObject.put("sortType", sortType);
            // Coordinates are added only when a location object exists. For example, sortType 2 on
            // page 3 sends pageNum 3, pageSize 10, the typeid, sortType 2, then longitude and
            // latitude.
            if (location != null) {
                Log.d("CityWideInfo", "longitude==" + location.getLongitude());
                Log.d("CityWideInfo", "latitude==" + location.getLatitude());
                jsonObject.put("longitude", location.getLongitude());
                jsonObject.put("latitude", location.getLatitude());
            }
        } catch (JSONException e) {
            // A JSON error is only logged; the request is still sent with whatever fields were put
            // before it.
            e.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.listInfoTypePage, jsonObject, new CityWideInfoCallback(this));
    }

    public static CityWideInfoFragment newInstance(CityWideChannelModel channelModel, AMapLocation mLocation) {
        CityWideInfoFragment infoFragment = new CityWideInfoFragment();
        // Both values are set directly on fields, not through the arguments bundle.
        infoFragment.channelModel = channelModel;
        infoFragment.location = mLocation;
        return infoFragment;
    }

    // 供回调类访问的方法
    public static CityWideAdapter getAdapter(CityWideInfoFragment fragment) { return fragment.adapter; }
    /**
     * These static accessors let callback classes read and update this fragment's paging state.
     */
    public static List<CityWideChannelInfoModel> getList(CityWideInfoFragment fragment) { return fragment.list; }
    public static boolean isNetConnected(CityWideInfoFragment fragment) { return fragment.mNetConnected; }
    public static boolean isRefreshing(CityWideInfoFragment fragment) { return fragment.refreshing; }
    public static void setLastPage(CityWideInfoFragment fragment, boolean isLastPage) { fragment.isLastPage = isLastPage; }
}
