/*
 * Builds a titled tab screen whose pages are BaseServiceFragment instances, one per module URL of
 * a menu item. The tabs use a MagicIndicator bound to a ViewPager. newInstance keeps the menu and
 * its name in fields, and the arguments bundle is left empty. initView styles the title and top
 * bar from configuration and finds the indicator and pager. initData then picks a state: offline,
 * error, empty or content. The navigator adapter and page-change listener are built with this
 * fragment after titles, pageWidth and fragments are filled, and these are public fields they can
 * read.
 */
package com.veldato.zhengan.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.InteractiveModule;
import com.veldato.module.common.Model.MenuItemNew;
import com.veldato.module.common.Model.TopMuneBean;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.zhengan.R;

import app.common.util.ScreenUtils;
import app.callback2.InteractiveTabNavigatorAdapter;
import app.callback2.InteractiveTabPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class InteractiveTabFragment extends BaseFragment {

    /**
     * One title per module; a non-null rename takes priority over the module name.
     */
    public String[] titles;

    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    /**
     * Tab width computed in initData from the screen width and the page count, with 80 as the
     * fallback when there are no pages.
     */
    public int pageWidth;
    public String title;
    public MenuItemNew menu;

    /**
     * Shared with ServicePagerAdapter and cleared at the start of initData, so a repeated initData
     * does not stack duplicate pages.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void initData() {
        // menu is null when the system recreates the fragment, and the null check below then
        // shows the error state. A null module list shows the offline state.
        if(menu == null || menu.getModuleNew()!=null){
            showContent();
            fragments.clear();
            if (menu != null) {
                //线上数据
                List<InteractiveModule> moduels = menu.getModuleNew();
                if (moduels != null && moduels.size() > 0) {
                    //服务title数组
                    titles = new String[moduels.size()];
                    for (int i = 0; i < moduels.size(); i++) {
                        //设置链接
                        InteractiveModule type = moduels.get(i);
                        fragments.add(BaseServiceFragment.getInstance(type.getUrl() + "?"));
                        // Only null falls back to the name; an empty rename is still used as the
                        // title.
                        if (type.getRename() == null) {
                            titles[i] = type.getName();
                        } else {
                            titles[i] = type.getRename();
                        }
                    }
                }
                // With zero or one page the indicator is hidden, leaving just the pager.
                if (fragments.size() <= 1) {
                    magicIndicator.setVisibility(View.GONE);
                }

                // Returns to the content state before the empty check below may replace it.
                showContent();
                int width = ScreenUtils.getScreenWidth(mContext);
                if (fragments.size() != 0) {
                    // Integer division, then one pixel added before the dp conversion; on a 1080
                    // px screen with 3 pages this is 1080/6 = 180, plus 1 = 181 px.
                    pageWidth = (int) ScreenUtils.pxToDp(width / (fragments.size() * 2) + 1);
                } else {
                    // With no pages the empty state is shown, but the adapter, navigator and
                    // listener are still attached over an empty list.
                    showEmpty();
                    pageWidth = 80;
                }
                ServicePagerAdapter adapter = new ServicePagerAdapter(getChildFragmentManager(), fragments);
                CommonNavigator commonNavigator = new CommonNavigator(getContext());
                commonNavigator.setAdapter(new InteractiveTabNavigatorAdapter(this));
                magicIndicator.setNavigator(commonNavigator);
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(0);
                ViewPagerHelper.bind(magicIndicator, viewPager);
                viewPager.addOnPageChangeListener(new InteractiveTabPageChangeListener(this));

            } else {
                // Reached only when menu is null, showing the error state with the service string
                // and the load-error image.
                showEmpty(R.string.service, R.mipmap.comm_load_error);
            }

        } else {
            showOffLine();
        }
    }

    @Override
    public View initView() {

        View view = View.inflate(getActivity(), R.layout.interactive_tab_fragment, null);
        TextView titleText = view.findViewById(android.support.v4.R.id.title);
        statefulLayout = view.findViewById(R.id.sl_notify);
        titleText.setTextColor(Color.parseColor(Constant.titleColor));
        View back = view.findViewById(R.id.back);
        back.setVisibility(View.GONE);
        // A null or empty title falls back to the interactive string resource.
        if (title != null && !title.equals("")) {
            titleText.setText(title);
        } else {
            titleText.setText(getString(R.string.interactive));
        }
        if (Constant.isConfiguration &&
                Constant.config != null){
            String fileName = Constant.frame.getTop_bg_url();
            setTopbg(fileName, view.findViewById(R.id.top_ll));
            TopMuneBean topBean = Constant.config.getBaseConfiguration().getTopMenu();
            if (topBean != null) {
                titleText.setTextColor(Color.parseColor(topBean.getColor_text_TopMenu()));
                // setTextSize takes sp by default, so a configured size of 32 gives 16sp.
                titleText.setTextSize(topBean.getFontSize_text_TopMenu() / 2.0F);
            }
        }
        initTopTab(view);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void on(String o) {
        o.toString();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skips registration if already registered, because a second register call throws.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initTopTab(View view) {
        magicIndicator = view.findViewById(R.id.tab_top_categorys);
        viewPager = view.findViewById(R.id.top_pager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The menu must be non-null because its name is read at once; the menu and title are kept only
     * in fields, not in the bundle.
     */
    public static InteractiveTabFragment newInstance(MenuItemNew menu) {
        InteractiveTabFragment fragment = new InteractiveTabFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.title = menu.getName();
        fragment.menu = menu;
        return fragment;
    }

    /**
     * 分类适配器
     */
    class ServicePagerAdapter extends FragmentPagerAdapter {

        /**
         * The same list object as the fragment's own fragments field, so clearing it there empties
         * this adapter too.
         */
        public List<Fragment> fragments;

        public ServicePagerAdapter(FragmentManager supportFragmentManager, List<Fragment> fragments) {
            super(supportFragmentManager);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the existing instance; FragmentPagerAdapter calls getItem only when the
            // manager holds no fragment for that position yet.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return fragments == null ? 0 : fragments.size();
        }
    }

}
