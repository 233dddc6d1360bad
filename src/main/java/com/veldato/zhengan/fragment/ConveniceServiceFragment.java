/*
 * Shows a menu-chosen list of convenience services under a weather header. initView inflates the
 * layout, sets up the list adapter and fills it from the SharedPrefs cache. Unless there is
 * neither a cache nor a network, initData then fetches the service list and starts a one-shot AMap
 * location after checking the coarse-location permission. A location event arrives through
 * EventBus in getLocationWeather, which picks cityId and fires three form-posted weather requests:
 * air quality, current condition and the 15-day forecast. A denied permission fires the same three
 * with the fallback id. The static accessors at the end expose fields and loaders to outside code
 * by instance.
 */
package com.veldato.zhengan.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import com.veldato.zhengan.R;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.veldato.module.common.Model.AirQualityBean;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.ItemConveniceService;
import com.veldato.module.common.Model.MenuItemNew;
import com.veldato.module.common.Model.NowWeatherBean;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.Model.TopMuneBean;
import com.veldato.module.common.Model.WeatherDataBean;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.request.RequestParams;
import com.veldato.zhengan.widget.HeadWeatherView;
import com.google.gson.Gson;

import app.common.util.SharedPrefs;
import app.location.CityLocationListener;
import app.home.adapter.ServiceTypeAdapter;
import app.callback2.ConveniceServiceTypeToken;
import app.callback2.ConveniceServiceHandler;
import app.callback2.WeatherResponseCallback;
import app.callback2.AirQualityResponseCallback;
import app.callback2.ConveniceServiceDataListener;
import app.callback2.WeatherCallback;
import app.ui.handlers.ColorDividerDecoration;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description :便民服务按钮模块
 */
public class ConveniceServiceFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * The client is rebuilt on each startLocation and destroyed in onDestroy, while the listener
     * and option are created once and reused.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationListener locationListener = null;
    public AMapLocationClientOption locationOption = null;

    /**
     * Stays null until loadCachedServices decodes the cache, so the adapter may first be built
     * over a null list.
     */
    public List<ItemConveniceService> serviceList = null;
    public ServiceTypeAdapter adapter = null;
    public HeadWeatherView weatherView;
    public WeatherDataBean weatherData;
    public NowWeatherBean nowWeather;
    public AirQualityBean airQuality;
    /**
     * Sent as the cityId form field by all three weather loaders; getLocationWeather or
     * onPermissionsDenied sets it before they run.
     */
    public String cityId = "";
    public String title;
    public View line;
    public MenuItemNew menu;

    /**
     * Keeps the menu both in fields and as JSON in the arguments, so onCreate can rebuild it when
     * the fragment is recreated without these fields. The menu must be non-null here because its
     * name is read at once.
     */
    public static ConveniceServiceFragment newInstance(MenuItemNew menu) {
        ConveniceServiceFragment fragment = new ConveniceServiceFragment();
        fragment.menu = menu;
        fragment.title = menu.getName();
        Bundle args = new Bundle();
        args.putString("menu_json", new Gson().toJson(menu));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores from the arguments only when the field is empty, so a fragment built by
        // newInstance keeps the object it was given.
        if (menu == null && getArguments() != null) {
            menu = new Gson().fromJson(getArguments().getString("menu_json"), MenuItemNew.class);
            title = menu.getName();
        }
    }

    /**
     * Runs on an EventBus background thread, so the three requests are queued off the main thread.
     * Nothing inside the location is read; only whether it is null matters.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void getLocationWeather(AMapLocation loc) {
        if (loc != null) {
            // A non-null location uses the globally held city id; a null or empty id falls back to
            // "2998", the same as a null location.
            String city = Constant.CITYID;
            if (city != null && !city.isEmpty()) {
                cityId = city;
            } else {
                cityId = "2998";
            }
        } else {
            cityId = "2998";
        }
        loadAirQuality();
        loadForecast();
        loadCondition();
    }

    /**
     * Pending messages are dropped in onDestroy before the fragment is torn down.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new ConveniceServiceHandler(this);

    @Override
    public void initData() {
        String data = SharedPrefs.getString(getContext(), "ConveniceService", null);
        // With no cached list and no network there is nothing to show, so the weather header and
        // divider are hidden and the offline state is shown. A cached list or a live connection
        // goes on to the loads.
        if (TextUtils.isEmpty(data) && !mNetConnected) {
            weatherView.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            showOffLine();
        } else {
            weatherView.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            // The isRegistered check keeps repeated initData calls from registering the fragment
            // twice.
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
            /**
             * 加载便民服务列表
             */
            loadActivityList();
            /**
             * 加载天气
             */
            // 校验位置权限
            String[] perms = {"android.permission.ACCESS_COARSE_LOCATION"};
            // Request code 100 comes back to onPermissionsGranted or onPermissionsDenied through
            // EasyPermissions.
            if (EasyPermissions.hasPermissions(getContext(), perms)) {
                startLocation();
            } else {
                EasyPermissions.requestPermissions(this, "天气数据需要使用定位权限", 100, perms);
            }
        }
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_convenience_service, null);
        TextView title0 = view.findViewById(R.id.title);
        // Sets the base colour first; a configured top menu overrides the colour and size further
        // down.
        title0.setTextColor(Color.parseColor(Constant.titleColor));
        view.findViewById(R.id.back).setVisibility(View.GONE);
        if (title == null || title.equals("")) {
            title0.setText(getString(R.string.convenience_service));
        } else {
            title0.setText(title);
        }

        weatherView = view.findViewById(R.id.weather_view);
        line = view.findViewById(R.id.line_view);
        statefulLayout = view.findViewById(R.id.stateful_layout);
        RecyclerView recyclerView = view.findViewById(R.id.service_type_list);

        // 设置线性布局管理
        LinearLayoutManager lim = new LinearLayoutManager(getContext());
        lim.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lim);
        recyclerView.addItemDecoration(new ColorDividerDecoration(mContext, 1, 28, getResources().getColor(R.color.line_service_gap)));
        // Reuses an existing adapter when the view is inflated again, so the list it already holds
        // is kept.
        if (adapter == null)
            adapter = new ServiceTypeAdapter(getContext(), serviceList);
        recyclerView.setAdapter(adapter);

        // With configuration loaded, the top background comes from the frame settings and the
        // title style from the top-menu settings. The font size is halved as a float, so 31
        // becomes 15.5.
        if (Constant.isConfiguration && (Constant.config != null)) {
            setTopbg(Constant.frame.getTop_bg_url(), view.findViewById(R.id.topbglayout));
            TopMuneBean topbg = Constant.config.getBaseConfiguration().getTopMenu();
            if (topbg != null) {
                title0.setTextColor(Color.parseColor(topbg.getColor_text_TopMenu()));
                title0.setTextSize(topbg.getFontSize_text_TopMenu() / 2.0F);
            }
        }
        /**
         * 加载缓存便民列表
         */
        loadCachedServices();
        // loadCachedServices runs just before this, after the adapter exists, because it calls
        // setList on it.
        return view;
    }

    @Override
    public void onDestroy() {
        // Queued handler messages are dropped first, so they are not delivered to a destroyed
        // fragment.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Also releases the location client, since startLocation may have left one active.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 开始定位
     */
    public final void startLocation() {
        if (locationListener == null)
            locationListener = new CityLocationListener();
        // 初始化AMapLocationClient
        if (locationClient != null)
            locationClient.onDestroy();
        // Any earlier client is destroyed just above, so at most one client is held at a time.
        locationClient = new AMapLocationClient(getContext());
        // 初始化定位参数
        if (locationOption == null)
            locationOption = new AMapLocationClientOption();
        // 设置定位场景
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 单次定位并返回地址信息
        locationOption.setOnceLocation(true);
        // One-shot with address data and the cache disabled, so each call waits for a fresh fix
        // instead of returning a stored one.
        locationOption.setNeedAddress(true);

        // 缓存策略
        locationOption.setLocationCacheEnable(false);

        // The option and listener must be set before startLocation begins the request.
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
        // 启动定位
        locationClient.startLocation();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // A granted permission goes straight to locating; the weather loads follow only when the
        // location event arrives.
        startLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        toast("拒绝权限可能导致某些功能的正常使用");
        // Without a location the weather is still loaded, using the fallback city id.
        cityId = "2998";
        loadAirQuality();
        loadForecast();
        loadCondition();
    }

    /**
     * 加载空气质量
     */
    public final void loadAirQuality() {
        // All three weather loaders build a fresh client and a form-encoded body carrying cityId.
        // They differ only in path and callback.
        // The weather service's address can be set ("weatherUrl"), like the vote service's "voteUrl".
        OkHttpClient client = new OkHttpClient.Builder().build();
        FormBody body = new FormBody.Builder()
                .add("cityId", cityId)
                .build();
        // The base address is read from the "weatherUrl" key with a built-in default, and the path
        // is appended directly, so a stored value must end with a slash.
        Request request = new Request.Builder()
                .url(SharedPrefs.getString(mContext, "weatherUrl", "https://aliv18.data.moji.com/") + "whapi/json/alicityweather/aqi")
                .addHeader("Authorization", "APPCODE " + "YOUR_APP_CODE")
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                .post(body)
                .build();
        // The call runs asynchronously, and the response goes to a callback that receives this
        // fragment.
        client.newCall(request).enqueue(new AirQualityResponseCallback(this));
    }

    /**
     * Description 请求便民服务列表
     */
    public final void loadActivityList() {
        // Needs menu from newInstance or onCreate; its id selects which services the server
        // returns.
        RequestParams params = new RequestParams();
        params.put("menuid", menu.getMenuid());
        // The response is handled by ConveniceServiceDataListener, which receives this fragment.
        RequestUtils.getRequest(RequestUrl.activityList, params, new ConveniceServiceDataListener(this));
    }

    /**
     * 获取一些其他气象常用参数
     */
    public final void loadCondition() {
        OkHttpClient client = new OkHttpClient.Builder().build();
        FormBody body = new FormBody.Builder()
                .add("cityId", cityId)
                .build();
        // Built the same way as loadAirQuality, with the same base address and headers; only the
        // path and the callback differ.
        Request request = new Request.Builder()
                .url(SharedPrefs.getString(mContext, "weatherUrl", "https://aliv18.data.moji.com/") + "whapi/json/alicityweather/condition")
                .addHeader("Authorization", "APPCODE " + "YOUR_APP_CODE")
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                .post(body)
                .build();
        client.newCall(request).enqueue(new WeatherCallback(this));
    }

    /**
     * 获取15天天气预报
     */
    public final void loadForecast() {
        OkHttpClient client = new OkHttpClient.Builder().build();
        FormBody body = new FormBody.Builder()
                .add("cityId", cityId)
                .build();
        Request request = new Request.Builder()
                .url(SharedPrefs.getString(mContext, "weatherUrl", "https://aliv18.data.moji.com/") + "whapi/json/alicityweather/forecast15days")
                .addHeader("Authorization", "APPCODE " + "YOUR_APP_CODE")
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                .post(body)
                .build();
        // Forecast responses go to WeatherResponseCallback, a separate handler from the condition
        // request's WeatherCallback.
        client.newCall(request).enqueue(new WeatherResponseCallback(this));
    }

    /**
     * 加载本地缓存的记录
     */
    public void loadCachedServices() {
        // Reads the same key initData checks, and a missing or empty value leaves the list and
        // header unchanged.
        String data = SharedPrefs.getString(getContext(), "ConveniceService", null);
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            // ConveniceServiceTypeToken provides the generic list type, which Gson needs to decode
            // list elements as more than plain maps.
            serviceList = gson.fromJson(data, new ConveniceServiceTypeToken(this).getType());
            // Requires the adapter created in initView, which is why this method is called at the
            // end of initView.
            adapter.setList(serviceList);
            adapter.notifyDataSetChanged();
            weatherView.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each static accessor takes the fragment as where and reads or writes its field, or calls its
     * loader, on that instance.
     */
    public static AirQualityBean setAirQuality(ConveniceServiceFragment where, AirQualityBean airQuality) {
        where.airQuality = airQuality;
        return where.airQuality;
    }

    public static AirQualityBean getAirQuality(ConveniceServiceFragment where) {
        return where.airQuality;
    }

    public static List setServiceList(ConveniceServiceFragment where, List serviceList) {
        where.serviceList = serviceList;
        return where.serviceList;
    }

    public static List getServiceList(ConveniceServiceFragment where) {
        return where.serviceList;
    }

    public static ServiceTypeAdapter getAdapter(ConveniceServiceFragment where) {
        return where.adapter;
    }

    public static View getLine(ConveniceServiceFragment where) {
        return where.line;
    }

    public static HeadWeatherView getWeatherView(ConveniceServiceFragment where) {
        return where.weatherView;
    }

    public static WeatherDataBean setWeatherData(ConveniceServiceFragment where, WeatherDataBean weatherData) {
        where.weatherData = weatherData;
        return where.weatherData;
    }

    public static WeatherDataBean getWeatherData(ConveniceServiceFragment where) {
        return where.weatherData;
    }

    /**
     * Returns the argument instead of re-reading the field; both hold the same value.
     */
    public static NowWeatherBean setNowWeather(ConveniceServiceFragment where, NowWeatherBean nowWeather) {
        where.nowWeather = nowWeather;
        return nowWeather;
    }

    public static NowWeatherBean getNowWeather(ConveniceServiceFragment where) {
        return where.nowWeather;
    }

    /**
     * Only sets the id; nothing is reloaded until one of the trigger methods runs.
     */
    public static String setCityId(ConveniceServiceFragment where, String cityId) {
        where.cityId = cityId;
        return cityId;
    }

    /**
     * These trigger methods run the loaders on the given instance, so each uses that instance's
     * current cityId.
     */
    public static void triggerLocation(ConveniceServiceFragment where) {
        where.startLocation();
    }

    public static void triggerForecast(ConveniceServiceFragment where) {
        where.loadForecast();
    }

    public static void triggerCondition(ConveniceServiceFragment where) {
        where.loadCondition();
    }

    public static void triggerAirQuality(ConveniceServiceFragment where) {
        where.loadAirQuality();
    }

    /**
     * Hands out the handler that onDestroy clears.
     */
    public static Handler getHandler(ConveniceServiceFragment where) {
        return where.handler;
    }
}
