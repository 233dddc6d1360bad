/*
 * Lets the user search places by keyword, page through the results in a pull-to-refresh list and
 * pick one; the pick is posted on EventBus and the screen closes. On start it asks for coarse
 * location permission and then takes a single high-accuracy fix through an AMapLocationClient.
 * searchLocations sends an asynchronous PoiSearch whose results go to AddressPoiSearchCallback.
 * refresh restarts at page 1, loadNextPage moves one page on, and isLastPage, set only through
 * setLastPage, stops further paging.
 */
package com.veldato.zhengan.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import app.search.poi.PoiSearch;
import com.veldato.module.common.Model.LocationModel;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.home.adapter.LocationAdapter;
import app.callback.AddressLocationListener;
import app.callback.AddressPoiSearchCallback;
import app.callback.AddressSearchTextWatcher;
import app.media.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 搜索发布、报料地址
 */
public class AddressSearchActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    public EditText searchInput;
    public TextView searchButton;
    public RecyclerView recycleView;
    public SmartRefreshLayout refreshLayout;

    public AMapLocationClient locationClient = null;
    public AMapLocationListener locationListener = null;
    public AMapLocationClientOption locationOption = null;

    public AMapLocation currentLocation;
    public LocationAdapter adapter;
    /**
     * searchLocations sends nothing while this is null; this class assigns it only through
     * setSelectedLocation.
     */
    public LocationModel selectedLocation;

    /**
     * Results per page. pageNum starts at 0 and refresh sets it to 1 before the first request, so
     * a refresh followed by two load-mores asks for pages 1, 2 and 3 of 10 results each.
     */
    public int pageSize = 10;
    public int pageNum = 0;
    /**
     * True when the latest request came from refresh rather than loadNextPage; read elsewhere
     * through the static isRefreshing accessor.
     */
    public boolean isRefreshing=false;
    public List<LocationModel> locationModels;
    public String keywords;
    public ImageView ivBack;
    public boolean isLastPage=false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_search);
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBar(this);
        setTitlelayoutVisible(false);
        ivBack = (ImageView) $(R.id.iv_back);
        searchInput = (EditText) $(R.id.search_input);
        searchButton = (TextView) $(R.id.search_text);
        recycleView = (RecyclerView) $(R.id.recycle_view);
        refreshLayout = (SmartRefreshLayout) $(R.id.refresh_layout);
        statefulLayout = (StatefulLayout) $(R.id.stateful_layout);
    }

    @Override
    public void initData() {
        locationModels = new ArrayList<>();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // Choosing a row posts the chosen LocationModel on the default EventBus and closes this
        // screen, so the choice reaches any subscriber instead of being returned as an activity
        // result.
        adapter = new LocationAdapter(this, locationModels, locationModel -> {
            EventBus.getDefault().post(locationModel);
            finish();
        });
        recycleView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> refresh());
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> loadNextPage());

        // autoRefresh fires the refresh listener above; if keywords is still empty or no location
        // is selected yet, that first searchLocations call returns without sending a request.
        refreshLayout.autoRefresh();
        recycleView.scrollToPosition(0);

        String[] permissionArray = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};

        // Location starts only once coarse location permission is held; otherwise the request with
        // code 100 is answered through onRequestPermissionsResult, which hands it to
        // EasyPermissions and ends in onPermissionsGranted or onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, permissionArray)) {
            startLocation();
        } else {
            EasyPermissions.requestPermissions(this, "同城需要使用定位权限", 100, permissionArray);
        }
    }

    /**
     * When isLastPage is set, only the load-more indicator is closed, so pageNum does not move
     * past the last page.
     */
    public final void loadNextPage() {
        if(isLastPage){
            refreshLayout.finishLoadMore();
            return;
        }
        isRefreshing = false;
        pageNum++;
        searchLocations();
        refreshLayout.finishLoadMore();
    }
    public final void refresh() {
        isRefreshing = true;
        pageNum = 1;
        searchLocations();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }
    @Override
    public void initListener() {
        ivBack.setOnClickListener(v->{
            finish();
        });
        // Typing is handled by an AddressSearchTextWatcher built around this activity; the search
        // button restarts the search from page 1.
        searchInput.addTextChangedListener(new AddressSearchTextWatcher(this));
        searchButton.setOnClickListener(v -> {
            refresh();
        });
    }

    /**
     * Each call creates a new client but reuses the listener and option once they exist. The
     * option asks for one high-accuracy fix with address details and no cached location, and
     * onDestroy releases only the client from the latest call.
     */
    public final void startLocation() {
        //初始化定位
        if (locationListener == null) {
            locationListener = new AddressLocationListener(this);
        }
        locationClient = new AMapLocationClient(this);
        //声明AMapLocationClientOption对象
        if (locationOption == null) {
            locationOption = new AMapLocationClientOption();
        }
        //设置定位场景
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只定位一次
        locationOption.setOnceLocation(true);
        //获取更详细定位信息
        locationOption.setNeedAddress(true);
        locationOption.setLocationCacheEnable(false);
        locationClient.setLocationOption(locationOption);
        //设置定位监听
        locationClient.setLocationListener(locationListener);
        //启动定位
        locationClient.startLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    /**
     * Returns without any request when keywords is null or empty or no location is selected. The
     * query carries the keywords, an empty second argument, a fixed region string, and the current
     * pageSize and pageNum. Any exception while building or starting the search is caught, and the
     * list stays as it was.
     */
    public final void searchLocations() {
        if(TextUtils.isEmpty(keywords)||selectedLocation==null){
            return;
        }
        PoiSearch.Query query = new PoiSearch.Query(keywords, "", "贵州");
        query.setPageSize(pageSize);
        query.setPageNum(pageNum);
        try {
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(new AddressPoiSearchCallback(this));
            poiSearch.searchPOIAsyn();
        }catch (Exception e){

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        startLocation();
    }

    /**
     * Denial only shows a toast, so no location fix is taken and currentLocation keeps its old
     * value.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        toast("拒绝权限可能导致某些功能的正常使用");
    }

    /**
     * Static accessors read or write the given activity's fields with no checks, for code that
     * holds an instance.
     */
    public static LocationAdapter getAdapter(AddressSearchActivity host) { return host.adapter; }
    public static List<LocationModel> getLocationModels(AddressSearchActivity host) { return host.locationModels; }
    public static AMapLocation getCurrentLocation(AddressSearchActivity host) { return host.currentLocation; }
    public static void setCurrentLocation(AddressSearchActivity host, AMapLocation v) { host.currentLocation = v; }
    public static LocationModel getSelectedLocation(AddressSearchActivity host) { return host.selectedLocation; }
    public static void setSelectedLocation(AddressSearchActivity host, LocationModel v) { host.selectedLocation = v; }
    public static int getPageSize(AddressSearchActivity host) { return host.pageSize; }
    public static boolean isRefreshing(AddressSearchActivity host) { return host.isRefreshing; }
    public static void setLastPage(AddressSearchActivity host, boolean v) { host.isLastPage = v; }
    public static void setKeywords(AddressSearchActivity host, String v) { host.keywords = v; }
}
