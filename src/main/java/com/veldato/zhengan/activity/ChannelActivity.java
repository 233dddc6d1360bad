/*
 * Manages which channels are shown for one menu, identified by the "menuid" intent extra. The
 * channel lists live in a static map that initView points at one of three shared maps in Constant,
 * chosen by the "type" extra. selectedItems and channelTypes hold the other two grids;
 * addSelectedChannel and removeSelectedChannel change all three in step and then notify every
 * adapter. initData reloads channels saved under "menuidstr" in SharedPrefs and requests the
 * usable channels for the menu; the reply goes to ChannelListDataListener. A ChannelItemEvent
 * either subscribes the channel on the server, when a user token exists, or stores it locally, and
 * leaving with Back posts a ChannelLoadedEvent for the menu.
 */
package com.veldato.zhengan.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.ChannelModel;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.MenuTemplate;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.request.RequestParams;
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.R;
import com.google.gson.Gson;

import app.common.event.ChannelItemEvent;
import app.common.event.ChannelLoadedEvent;
import app.common.util.SharedPrefs;
import app.home.adapter.ChannelAdapter;
import app.home.adapter.ChannelEditAdapter;
import app.home.adapter.ChannelSimpleAdapter;
import app.callback.ChannelAddDataListener;
import app.callback.ChannelAddItemListener;
import app.callback.ChannelAddSuccessListener;
import app.callback.ChannelCloseClickListener;
import app.callback.ChannelListDataListener;
import app.callback.ChannelListTypeToken;
import app.callback.ChannelRemoveDataListener;
import app.callback.ChannelRemoveItemListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelActivity extends BaseActivity {
    public TextView title;
    public RecyclerView selectedListView;
    public ChannelSimpleAdapter selectedAdapter;
    public LinearLayout selectedContainer;
    public TextView tv_caozuo;

    public String menuid;
    public String menuidstr;
    public String channelType;

    public RecyclerView channelListView;
    public ChannelEditAdapter channelAdapter;

    public RecyclerView channelTypeListView;
    public ChannelAdapter channelTypeAdapter;

    /**
     * Channels shown in the selected grid; positions passed to removeSelectedChannel are indexes
     * into this list.
     */
    public ArrayList<ChannelItem> selectedItems = new ArrayList<>();

    //所有的子频道
    //用于存放已保存的频道
    public List<ChannelModel> channelTypes = new ArrayList<>();
    /**
     * Channels persisted under menuidstr; initData fills it from SharedPrefs and refresh adds to
     * it when the user is not logged in.
     */
    public List<ChannelItem> savedItems = new ArrayList<>();
    /**
     * Edit-mode flag, toggled by tv_caozuo and passed to channelAdapter and channelTypeAdapter.
     */
    public Boolean editMode;
    /**
     * True when Constant.usertoken was non-empty at initView; decides whether added channels go to
     * the server or to local storage.
     */
    public boolean loggedIn;


    /**
     * Static and reassigned in initView, so it is the same map object as the chosen Constant map;
     * adding to or removing from get(menuid) changes the list held there.
     */
    public static Map<String, List<ChannelItem>> channelsByMenu=new HashMap<>();

    /**
     * Static entry points that take the activity instance and let other classes reach its login
     * state and selection logic.
     */
    public static boolean isLoggedIn(ChannelActivity channelActivity) {
        return channelActivity.loggedIn;
    }

    public static void deselectChannel(ChannelActivity channelActivity, ChannelItem item, int position) {
        channelActivity.removeSelectedChannel(item, position);
    }

    public static void selectChannel(ChannelActivity channelActivity, ChannelItem item, int position) {
        channelActivity.addSelectedChannel(item, position);
    }

    /**
     * Moves a channel out of the selected grid. The channel is appended to the menu's list, and in
     * every channel type whose channel_typeid matches, the first entry with the same channelid is
     * removed. position must be the item's index in selectedItems, and channelsByMenu must already
     * hold a list for menuid.
     */
    public final void removeSelectedChannel(ChannelItem item, int position) {
        // 添加到频道管理源列表中
        channelsByMenu.get(menuid).add(item);
        for (int i = 0; i < channelTypes.size(); i++) {
            if (item.getChannel_typeid().equals(channelTypes.get(i).getChannel_typeid())) {
                for (int j = 0; j < channelTypes.get(i).getChannel_list().size(); j++) {
                    if (item.getChannelid().equals(((ChannelItem) channelTypes.get(i).getChannel_list().get(j)).getChannelid())) {
                        channelTypes.get(i).getChannel_list().remove(j);
                        break;
                    }
                }
            }
        }
        selectedItems.remove(position);
        if (selectedItems.size() == 0)
            selectedContainer.setVisibility(View.GONE);
        selectedAdapter.setData(selectedItems);
        // Hands the current lists to the adapters, then notifies all three, because each list may
        // have changed.
        channelAdapter.setData(channelsByMenu.get(menuid));
        selectedContainer.setVisibility(View.VISIBLE);
        selectedAdapter.notifyDataSetChanged();
        channelAdapter.notifyDataSetChanged();
        channelTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Works in the opposite direction to removeSelectedChannel: the item is added to each matching
     * channel type and to selectedItems, and removed from the menu list by index. So position must
     * be its index in channelsByMenu.get(menuid), not in selectedItems.
     */
    public final void addSelectedChannel(ChannelItem item, int position) {

        for (int i = 0; i < channelTypes.size(); i++) {
            if (item.getChannel_typeid().equals(channelTypes.get(i).getChannel_typeid())) {
                channelTypes.get(i).getChannel_list().add(item);
            }
        }
        channelsByMenu.get(menuid).remove(position);
        selectedItems.add(item);
        selectedContainer.setVisibility(View.VISIBLE);
        selectedAdapter.notifyDataSetChanged();
        channelAdapter.notifyDataSetChanged();
        channelTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setContentView(R.layout.activity_channel);
    }

    @Override
    public void initView() {
        menuid = getIntent().getStringExtra("menuid");
        menuidstr = getIntent().getStringExtra("menuidstr");
        channelType = getIntent().getStringExtra("type");
        title = (TextView) $(R.id.title);
        selectedListView = (RecyclerView) $(R.id.selected_channel_list);
        selectedContainer = (LinearLayout) $(R.id.rlChannelContainer);
        tv_caozuo = (TextView) $(R.id.tv_caozuo);
        channelListView = (RecyclerView) $(R.id.channel_list);
        statefulLayout = (StatefulLayout) $(R.id.state_layout);
        // 将标题设为频道管理
        title.setText("频道管理");
        editMode = false;

        // Login state is captured once here and not rechecked anywhere else in this class.
        if (TextUtils.isEmpty(Constant.usertoken)) {
            loggedIn = false;
        } else {
            loggedIn = true;
        }
        // The type extra picks the map: Listlike and LongliLike each have their own, and any other
        // value falls back to the xiuwen map.
        if (MenuTemplate.Listlike.equals(channelType)) {
            channelsByMenu=Constant.listLikeChannels;
        } else if (MenuTemplate.LongliLike.equals(channelType)) {
            channelsByMenu=Constant.longliChannels;
        } else {
            channelsByMenu=Constant.xiuwenChannels;
        }

        channelAdapter = new ChannelEditAdapter(channelsByMenu.get(menuid), getApplication());
        // 设置RecyclerView的LayoutManager为GridLayoutManager
        GridLayoutManager mStaggeredGridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        channelListView.setLayoutManager(mStaggeredGridLayoutManager);
        channelListView.setAdapter(channelAdapter);

        selectedAdapter = new ChannelSimpleAdapter(this, selectedItems);
        GridLayoutManager mStaggeredGridLayoutManager2 = new GridLayoutManager(getApplicationContext(), 3);
        selectedListView.setLayoutManager(mStaggeredGridLayoutManager2);
        selectedListView.setAdapter(selectedAdapter);

        //多频道添加频道管理
        channelTypeAdapter = new ChannelAdapter(this, channelTypes);
        channelTypeListView = (RecyclerView) findViewById(R.id.channel_typelist);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        channelTypeListView.setLayoutManager(mLinearLayoutManager);
        channelTypeListView.setAdapter(channelTypeAdapter);

    }

    @Override
    public void initListener() {
        //关闭按钮的事件绑定
        $(R.id.shutdown_channel).setOnClickListener(new ChannelCloseClickListener(this));
        bindListeners();
    }

    @Override
    public void initData() {
        // All three lists are cleared first, so a repeated call rebuilds state rather than
        // appending to it.
        savedItems.clear();
        selectedItems.clear();
        channelTypes.clear();

        String savedItemsJson = SharedPrefs.getString(ChannelActivity.this, menuidstr);
        // Saved channels are stored as a Gson JSON array; nothing is added when the key is missing
        // or empty.
        if (!TextUtils.isEmpty(savedItemsJson)) {
            Gson gson = new Gson();
            savedItems.addAll(gson.fromJson(savedItemsJson, new ChannelListTypeToken(this).getType()));
        }


        if(Constant.isConfiguration&&Constant.config!=null){
            setHeadBg(Constant.frame.getTop_bg_url(),(RelativeLayout) $(R.id.topbar));
        }
        loadUsableChannels();
    }

    /**
     * 加载当前菜单可用的频道
     */
    public final void loadUsableChannels() {
        // The reply is handled by ChannelListDataListener, which is given this activity.
        RequestParams putUrl = new RequestParams();
        putUrl.put("menuid", menuid);
        RequestUtils.getRequest(RequestUrl.getUsableChannelList, putUrl, new ChannelListDataListener(this));
    }

    public final void bindListeners() {
        //删除 频道
        channelAdapter.setOnItemClickListener(new ChannelRemoveItemListener(this));
        //添加 频道
        selectedAdapter.setOnItemClickListener(new ChannelAddItemListener(this));
        // 切换编辑模式
        tv_caozuo.setOnClickListener(v -> {
            //退出编辑模式
            if (editMode) {
                editMode = false;
                tv_caozuo.setText("编辑");
            } else { //进入编辑模式
                editMode = true;
                tv_caozuo.setText("完成");
            }
            channelAdapter.setFlag(editMode);
            channelTypeAdapter.setEditMode(editMode);
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }


    /**
     * POSTING delivers the event on the thread that posted it, so the adapter notification below
     * runs on that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void refresh(ChannelItemEvent event) {

        ChannelItem channel = event.getChannelItem();
        // For a logged-in user this sends a server subscribe request, whose result goes to
        // ChannelAddSuccessListener; otherwise the channel is kept locally.
        if (loggedIn) {
            subscribeChannel(channel);
        } else {
            // Duplicates are judged by ChannelItem.equals; when a new channel is added, the whole
            // saved list is rewritten under menuidstr.
            if (!savedItems.contains(channel)) {
                savedItems.add(channel);
                SharedPrefs.putList(this, menuidstr, savedItems);
            }
            channelsByMenu.get(menuid).add(channel);
            channelAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // The event carries this screen's menuid with needRefresh set to false.
        super.onBackPressed();
        ChannelLoadedEvent channelLoadedEvent = new ChannelLoadedEvent();
        channelLoadedEvent.menuid = menuid;
        channelLoadedEvent.needRefresh = false;
        EventBus.getDefault().post(channelLoadedEvent);
    }

    public void unsubscribeChannel(ChannelItem channel, int position) {
        // Uses the same request shape as both subscribeChannel methods: a POST to Constant.URL
        // plus a fixed path, with the body {"channelid": ...}. A JSONException is only printed and
        // the request is still sent.
        String url = Constant.URL + "app/HomePage/unsubscribeChannel";
        JSONObject object = new JSONObject();
        try {
            object.put("channelid", channel.getChannelid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(url, object, new ChannelAddDataListener(this, channel, position));
    }

    public void subscribeChannel(ChannelItem channel) {
        String url = Constant.URL + "app/HomePage/subscribeChannel";
        JSONObject object = new JSONObject();
        try {
            object.put("channelid", channel.getChannelid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The one-argument form gives the result to ChannelAddSuccessListener with just the
        // channel.
        RequestUtils.postRequest(url, object, new ChannelAddSuccessListener(this, channel));
    }

    public void subscribeChannel(ChannelItem channel, int position) {
        String url = Constant.URL + "app/HomePage/subscribeChannel";
        JSONObject object = new JSONObject();
        try {
            object.put("channelid", channel.getChannelid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The two-argument form gives ChannelRemoveDataListener the list index as well as the
        // channel.
        RequestUtils.postRequest(url, object, new ChannelRemoveDataListener(this, channel, position));
    }
}
