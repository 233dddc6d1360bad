/*
 * Shows the current user's city-wide posts as a paged list, optionally filtered by audit state.
 * initView finds the list and refresh views. initData builds the adapter, hooks pull-to-refresh to
 * refresh and load-more to loadNextPage, then starts an automatic refresh. Both paths go through
 * requestList, which posts the token, page number, page size and optional filter, and hands this
 * fragment to MyCityWideInfoListener. A CityWideEvent on the bus triggers a fresh page-1 load.
 */
package com.veldato.zhengan.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veldato.module.common.Model.CityWideChannelInfoModel;
import com.veldato.module.common.Model.CityWideEvent;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.zhengan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.home.adapter.CityWideAdapter;
import app.callback2.MyCityWideInfoListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCityWideInfoFragment extends BaseFragment {
    /**
     * -1 means no filter. Any other value is sent as audit_state.
     */
    public int auditState ;//审批状态
    public RecyclerView recycleView;
    public SmartRefreshLayout refreshLayout;
    public int pageSize = 10;
    public int pageNum = 1;
    public boolean isRefreshing = false;
    /**
     * When it is set, loadNextPage only closes the load-more spinner and sends no request.
     */
    public boolean isLastPage = false;

    public List<CityWideChannelInfoModel> list;
    public CityWideAdapter adapter;

    /**
     * 获取对象
     *
     * @param auditState 审批状态，为 -1 时不按状态筛选
     */
    public static MyCityWideInfoFragment getInstance(int auditState) {
        MyCityWideInfoFragment fragment = new MyCityWideInfoFragment();
        // Stored both in the field and in the arguments, so initData can restore it from the
        // arguments with the field as the default.
        fragment.auditState = auditState;
        Bundle args = new Bundle();
        args.putInt("audit_state", auditState);
        fragment.setArguments(args);
        return fragment;
    }

    public final void loadNextPage() {
        if (isLastPage) {
            refreshLayout.finishLoadMore();
            return;
        }
        isRefreshing = false;
        // The page number advances before the request, for example from 1 to 2 on the first
        // load-more. finishLoadMore is called right after the request is sent, not after its
        // reply.
        pageNum++;
        requestList();
        refreshLayout.finishLoadMore();
    }

    public final void refresh() {
        // Resets to page 1 and marks the load as a refresh. refreshLayout is null-checked because
        // it is only assigned in initView.
        isRefreshing = true;
        pageNum = 1;
        requestList();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }


    public final void requestList() {
        JSONObject data = new JSONObject();
        try {
           // Needs a logged-in Constant.user for the token. JSON errors are only printed, and the
           // request is still sent with whatever fields were put.
           data.put("token", Constant.user.getToken());
           data.put("pageNum", pageNum);
           data.put("pageSize", pageSize);
           if (auditState != -1) {
               data.put("audit_state", auditState);
           }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.mylistInfoType, data, new MyCityWideInfoListener(this));
    }


    @Override
    public void initData() {
        if (getArguments() != null) {
            // The argument value wins over the field; if audit_state is absent, the current field
            // value stays.
            auditState = getArguments().getInt("audit_state", auditState);
        }
        list = new ArrayList<>();
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        adapter = new CityWideAdapter(getHoldingActivity(), 1, list);
        recycleView.setLayoutManager(new LinearLayoutManager(getHoldingActivity(), LinearLayoutManager.VERTICAL, false));
        recycleView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> {
            refresh();
        });
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) layout -> {
            loadNextPage();
        });
        // autoRefresh triggers the refresh listener set above, which loads page 1.
        refreshLayout.autoRefresh();
        recycleView.scrollToPosition(0);
    }

    @Override
    public View initView() {

        View view = View.inflate(getActivity(), R.layout.fragment_city_wide_info_list, null);
        recycleView = view.findViewById(R.id.recycle_view);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        statefulLayout = view.findViewById(R.id.stateful_layout);
        return view;
    }

    /**
     * 刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityWideUpdateSuccess(CityWideEvent event) {
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
