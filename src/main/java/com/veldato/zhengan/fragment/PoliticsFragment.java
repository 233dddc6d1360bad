/*
 * Shows a horizontal strip of channels and a grid of entries for the selected channel, both filled
 * by network requests. initView finds the views; initData builds the two adapters over lists it
 * owns, styles the top bar and requests the channel list. Replies go to PoliticsDataListener and
 * PoliticsManDataListener, which receive this fragment, and the static accessors expose its lists,
 * adapters and network flag. Tapping a channel calls loadChannelContent, which requests that
 * channel's entries. Created for a menu item, the fragment shows the title bar with the menu name;
 * created for a channel item, it hides the bar.
 */
package com.veldato.zhengan.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import com.veldato.zhengan.R;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.MenuItemNew;
import com.veldato.module.common.Model.PoliticsChannelModel;
import com.veldato.module.common.Model.PoliticsManModel;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.Model.TopMuneBean;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.request.RequestParams;
import com.google.gson.Gson;

import app.home.adapter.PoliticsChannelAdapter;
import app.home.adapter.PoliticsManAdapter;
import app.callback2.PoliticsSpanSizeLookup;
import app.callback2.PoliticsDataListener;
import app.callback2.PoliticsManDataListener;
import app.ui.handlers.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 政府
 */
public class PoliticsFragment extends BaseFragment {

    public MenuItemNew menuItem;

    public RecyclerView channelRecycler;
    public RecyclerView contentRecycler;
    public List<PoliticsChannelModel> channelList;
    public List<PoliticsManModel> manList;
    public PoliticsChannelAdapter channelAdapter;
    public PoliticsManAdapter manAdapter;
    public RelativeLayout rootLayout;
    public RelativeLayout topbglayout;
    public TextView title;

    public ImageView back;

    /**
     * The menu item is kept both in the field and as JSON in the arguments, so onCreate can
     * rebuild it when the system recreates the fragment with empty fields.
     */
    public static PoliticsFragment newInstanceForMenu(MenuItemNew menuItem) {
        PoliticsFragment f = new PoliticsFragment();
        f.menuItem = menuItem;
        Bundle args = new Bundle();
        args.putString("menu_json", new Gson().toJson(menuItem));
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only deserialises when the field is empty, so a fresh instance from newInstanceForMenu
        // keeps its original object.
        if (menuItem == null && getArguments() != null) {
            menuItem = new Gson().fromJson(getArguments().getString("menu_json"), MenuItemNew.class);
        }
    }

    public ChannelItem channelItem;

    /**
     * Only the field is set here and no arguments are written, so menuItem stays null and
     * applyTopBarStyle hides the bar.
     */
    public static PoliticsFragment newInstanceForChannel(ChannelItem channelItem) {
        PoliticsFragment f = new PoliticsFragment();
        f.channelItem = channelItem;
        return f;
    }

    public static PoliticsManAdapter getManAdapter(PoliticsFragment fragment) {
        return fragment.manAdapter;
    }

    public static List getChannelList(PoliticsFragment fragment) {
        return fragment.channelList;
    }

    public static PoliticsChannelAdapter getChannelAdapter(PoliticsFragment fragment) {
        return fragment.channelAdapter;
    }

    public static boolean isNetConnected(PoliticsFragment fragment) {
        return fragment.mNetConnected;
    }

    public static List getManList(PoliticsFragment fragment) {
        return fragment.manList;
    }

    public static boolean hasNetConnection(PoliticsFragment fragment) {
        return fragment.mNetConnected;
    }

    public static void loadContent(PoliticsFragment fragment, PoliticsChannelModel model) {
        fragment.loadChannelContent(model);
    }

    @Override
    public void initData() {
        channelList = new ArrayList<>();
        // Tapping a channel item loads that channel's entries into the grid.
        channelAdapter = new PoliticsChannelAdapter(getHoldingActivity(), channelList, item -> {
            loadChannelContent(item);
        });
        LinearLayoutManager channelLayoutManager = new LinearLayoutManager(getHoldingActivity(),LinearLayoutManager.HORIZONTAL,false);
        channelRecycler.setLayoutManager(channelLayoutManager);
        channelRecycler.setAdapter(channelAdapter);

        manList = new ArrayList<>();
        manAdapter = new PoliticsManAdapter(getHoldingActivity(), manList);
        // The column count comes from Constant.POLITICS_MULTIPLE_SHOW_COLUMN, and
        // PoliticsSpanSizeLookup decides how many columns each position spans.
        GridLayoutManager layoutManager = new GridLayoutManager(getHoldingActivity(), Constant.POLITICS_MULTIPLE_SHOW_COLUMN);
        layoutManager.setSpanSizeLookup(new PoliticsSpanSizeLookup(this));
        contentRecycler.addItemDecoration(new SpaceItemDecoration(getHoldingActivity(), 12));
        contentRecycler.setLayoutManager(layoutManager);
        contentRecycler.setAdapter(manAdapter);

        applyTopBarStyle();
        // Sent last, after both adapters and lists exist, because the reply fills them.
        requestChannels();
    }

    public final void requestChannels() {
        RequestParams params = new RequestParams();
        // The channel list is scoped by the app key.
        params.put("appKey", Constant.appKey);
        RequestUtils.getRequest(RequestUrl.politicsChannel, params, new PoliticsDataListener(this));
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_politics, null);
        channelRecycler = view.findViewById(R.id.rvChannel);
        contentRecycler = view.findViewById(R.id.rvContent);
        rootLayout = view.findViewById(R.id.channel_layout);
        topbglayout = view.findViewById(R.id.rl_top_bg);
        title = view.findViewById(R.id.title);
        back = view.findViewById(R.id.top_main_back);

        return view;
    }

    public final void applyTopBarStyle() {
        // The title bar is visible only for the menu-item variant, which shows the menu's name.
        if( menuItem != null ) {
            rootLayout.setVisibility(View.VISIBLE);
            title.setText(menuItem.getName());
        }else{
            rootLayout.setVisibility(View.GONE);
        }
        back.setVisibility(View.GONE);
        if (Constant.isConfiguration && Constant.config != null) {
            setTopbg(Constant.frame.getTop_bg_url(), topbglayout);
            TopMuneBean topMuneBean = Constant.config.getBaseConfiguration().getTopMenu();
            if (topMuneBean != null){
                title.setTextColor(Color.parseColor(topMuneBean.getColor_text_TopMenu()));
                // The configured size is halved, e.g. 36 becomes 18.
                title.setTextSize(topMuneBean.getFontSize_text_TopMenu() / 2.0F);
            }
        }
    }

    public final void loadChannelContent(PoliticsChannelModel model) {
        // Appends the channel's type id to the content path, e.g. type_id 5 gives politicsContent
        // + "/5", and sends no query parameters.
        RequestUtils.getRequest(RequestUrl.politicsContent+"/"+model.getType_id(), null, new PoliticsManDataListener(this));
    }


}
