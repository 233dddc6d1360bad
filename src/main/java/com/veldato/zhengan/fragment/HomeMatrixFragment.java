/*
 * Shows a menu's channel categories as swipeable pages, with one TabLayout tab per category linked
 * to a ViewPager whose pages are HomeMatrixDetailFragments. initData either requests the channel
 * list for the menu's id or, when offline, reads a saved JSON copy from shared preferences. Both
 * paths feed renderMatrix, which refills titles and channelMap and then creates the adapter on the
 * first render or swaps new page lists into it afterwards. The menu must be set, by newInstance or
 * restored in onCreate, before initData runs.
 */
package com.veldato.zhengan.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veldato.module.common.Model.ChannelBean;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.ChannelMatrix;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.MenuItemNew;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.base.BaseActivity;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.request.RequestParams;
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.R;
import com.google.gson.Gson;

import com.bumptech.glide.Glide;
import app.common.util.SharedPrefs;
import app.callback2.HomeMatrixListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description：首页矩阵频道页面，使用TabLayout + ViewPager展示各个频道分类
 */
public class HomeMatrixFragment extends BaseFragment {

  public TabLayout tabLayout;

  public ViewPager viewPager;

  public MatrixPagerAdapter adapter;

  public List<HomeMatrixDetailFragment> fragments = new ArrayList<>();
  public MenuItemNew menu;
  public List<String> titles = new ArrayList<>();
  /**
   * Maps each category name to its channels, and pages look up their data by title, so two
   * categories with the same name both get the later one's list.
   */
  public Map<String, List<ChannelItem>> channelMap = new HashMap<>();
  /**
   * True until the adapter exists; renderMatrix uses it to choose between creating the adapter and
   * refilling it.
   */
  public boolean firstLoad = true;

  @Override
  public View initView() {
    View convertView = View.inflate(getActivity(), R.layout.fragment_home_matrix, null);
    viewPager = (ViewPager) convertView.findViewById(R.id.head_view_pager);
    tabLayout = (TabLayout) convertView.findViewById(R.id.tabs);
    statefulLayout = (StatefulLayout) convertView.findViewById(R.id.stateful_layout);
    // A zero height hides the selection indicator, so text color is the only mark of the selected
    // tab.
    tabLayout.setSelectedTabIndicatorHeight(0);
    applyConfiguration(convertView);
    return convertView;
  }

  /**
   * 应用配置文件
   */
  public void applyConfiguration(View view) {
    // Styling applies only when a configuration is loaded: unselected tabs get dark grey text and
    // the selected tab the configured channel color, then the top background and the logo come
    // from the frame settings.
    if (Constant.isConfiguration && Constant.config != null) {
      tabLayout.setTabTextColors(Color.parseColor("#333333"),
          Color.parseColor(Constant.config.getBaseConfiguration().getFrame().getChannel_select_color()));
      LinearLayout layout = (LinearLayout) view.findViewById(R.id.view_pager_top_linear);
      setTopbg(Constant.frame.getTop_bg_url(), layout);
      ImageView accident_img = (ImageView) view.findViewById(R.id.title_bar_img);
      Glide.with(HomeMatrixFragment.this).load(Constant.frame.getBg_logo_url()).into(accident_img);
    }
  }


  @Override public void initData() {
    if (mNetConnected) {
      requestChannelList(menu);
    } else {
      loadCachedMatrix();
    }
  }


  /**
   * 渲染刚从缓存获取的数据
   *
   */
  public void loadCachedMatrix() {
    // Resetting the flag sends the next render through setupAdapter rather than updating an
    // existing adapter.
    firstLoad = true;
    String json = SharedPrefs.getString(getHoldingActivity(), Constant.MenuMatrix, null);
    if (!TextUtils.isEmpty(json)) {
      renderMatrix(json);
    }
  }

  public void renderMatrix(String json) {
    List<HomeMatrixDetailFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    // Titles and the map are cleared before the JSON is checked, so an empty or channel-less
    // result leaves both empty.
    this.titles.clear();
    channelMap.clear();
    if (!TextUtils.isEmpty(json)) {
      showContent();
      ChannelMatrix matrix = new Gson().fromJson(json, ChannelMatrix.class);
      if (matrix.getChannel() == null || matrix.getChannel().size() == 0) {
        showEmpty();
        return;
      } else {
        showContent();
      }
      // Example: categories A with 3 channels and B with 5 give titles [A, B] and map entries A→3
      // and B→5, so page 0 shows A's channels.
      for (ChannelBean bean : matrix.getChannel()) {
        titles.add(bean.getChannel_type_name());
        channelMap.put(bean.getChannel_type_name(), bean.getChannelList());
      }
      this.titles.addAll(titles);
      if (firstLoad) {
        setupAdapter();
        firstLoad = false;
      } else {
        // 构建Fragment
        for (int i = 0; i < HomeMatrixFragment.this.titles.size(); i++) {
          HomeMatrixDetailFragment fragment = HomeMatrixDetailFragment.newInstance(channelMap.get(this.titles.get(i)));
          fragments.add(fragment);
        }
        // The field list is refilled in place, and the adapter was built over this same list, so
        // it sees the new pages; the setters then pass the references again before
        // notifyDataSetChanged asks the pager to redraw.
        this.fragments.clear();
        this.fragments.addAll(fragments);
        adapter.setFragments(this.fragments);
        adapter.setTitles(this.titles);
        adapter.notifyDataSetChanged();
      }
    }else{
      showEmpty();
    }
  }

  /**
   * 初始化Adapter
   */
  public void setupAdapter() {
    // 构建Fragment
    for (int i = 0; i < titles.size(); i++) {
      HomeMatrixDetailFragment fragment = HomeMatrixDetailFragment.newInstance(channelMap.get(titles.get(i)));
      fragments.add(fragment);
    }
    // The adapter keeps references to the titles and fragments fields rather than copies, and it
    // uses the child fragment manager because the pages live inside this fragment.
    adapter = new MatrixPagerAdapter(getChildFragmentManager(), titles, fragments);
    viewPager.setAdapter(adapter);
    tabLayout.setupWithViewPager(viewPager);
  }


  /**
   * Serves pages and titles by position from two parallel lists; titles needs at least as many
   * entries as fragments, because the count comes from fragments alone.
   */
  class MatrixPagerAdapter extends FragmentPagerAdapter {
    public List<String> titles;
    public List<HomeMatrixDetailFragment> fragments;

    public MatrixPagerAdapter(FragmentManager fm, List<String> titles, List<HomeMatrixDetailFragment> fragments) {
      super(fm);
      this.titles = titles;
      this.fragments = fragments;
    }

    @Override public int getCount() {
      return fragments == null ? 0 : fragments.size();
    }

    @Override public Fragment getItem(int position) {
      return fragments.get(position);
    }

    @Override @Nullable public CharSequence getPageTitle(int position) {
      return titles.get(position);
    }

    public void setFragments(List<HomeMatrixDetailFragment> fragments) {
      this.fragments = fragments;
    }

    public void setTitles(List<String> titles) {
      this.titles = titles;
    }
  }

  /**
   * menu is a field, also kept as JSON in the arguments so it can be restored on recreation. It
   * must be set before initData, because requestChannelList reads its menu id.
   */
  public static HomeMatrixFragment newInstance(MenuItemNew menuCopy) {

    HomeMatrixFragment fragment = new HomeMatrixFragment();
    fragment.menu = menuCopy;
    Bundle args = new Bundle();
    args.putString("menu_json", new Gson().toJson(menuCopy));
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The field is null only when the fragment was built without the factory, as when the system
    // recreates it, and the JSON in the arguments then supplies the menu.
    if (menu == null && getArguments() != null) {
      menu = new Gson().fromJson(getArguments().getString("menu_json"), MenuItemNew.class);
    }
  }

  /**
   * 获取用户频道列表
   */
  public void requestChannelList(MenuItemNew min) {
    // Sends a GET with the menu id, and a HomeMatrixListener holding this fragment receives the
    // result; this method itself changes no state.
    RequestParams params = new RequestParams();
    params.put("menuid", min.getMenuid());
    RequestUtils.getRequest(RequestUrl.getUserChannelList, params, new HomeMatrixListener(this));
  }

  /**
   * Both accessors return the holding activity for code outside this class that needs it as a
   * context.
   */
  public static BaseActivity prefsContextOf(HomeMatrixFragment host) { return host.getHoldingActivity(); }
  public static BaseActivity hostContextOf(HomeMatrixFragment host) { return host.getHoldingActivity(); }
}
