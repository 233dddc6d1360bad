/*
 * Builds the interaction screen as a titled set of tabs from a menu item. initView reads the
 * public menu field, which must be set before the view is created. Each asking, topic, square or
 * exposure module becomes an InteractionDetailFragment for a fixed URL, with a matching string
 * resource as its tab title. A TabPagerAdapter built with the child fragment manager feeds the
 * ViewPager, and the TabLayout follows it. Tab colours, title colour and the top background come
 * from the global configuration. initData does nothing, so all setup happens during view creation.
 */
package com.veldato.zhengan.fragment;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.MenuItemNew;
import com.veldato.module.common.Model.ModuelType;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.zhengan.R;

import app.home.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InteractionFragment extends BaseFragment {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public List<Fragment> fragments;
    /**
     * Read only in initView; a null menu gives the default title and no pages.
     */
    public MenuItemNew menu;


    @Override
    public void initData() {
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_interaction, null);
        View imgBack = view.findViewById(R.id.back);//后退按钮
        imgBack.setVisibility(View.GONE);
        TextView title = view.findViewById(android.support.v4.R.id.title);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        // Without a frame config the TabLayout keeps its default colours; otherwise unselected
        // tabs use #333333 and the selected tab uses the configured channel colour.
        if (Constant.config.getBaseConfiguration().getFrame() != null) {
            tabLayout.setTabTextColors(Color.parseColor("#333333"), Color.parseColor(Constant.config.getBaseConfiguration().getFrame().getChannel_select_color()));
        }
        title.setTextColor(Color.parseColor(Constant.titleColor));
        // Falls back to the literal title when the menu or its name is missing or empty.
        if (menu != null && !TextUtils.isEmpty(menu.getName())) {
            title.setText(menu.getName());
        } else {
            title.setText("互动");
        }
        fragments = new ArrayList<>();
        if (menu != null) {
            List<ModuelType> moduels = menu.getModule();
            if (moduels != null) {
                //初始化模块树
                final String[] titles = new String[moduels.size()];
                for (int i = 0; i < moduels.size(); i++) {
                    //设置链接
                    ModuelType type = moduels.get(i);
                    if (type == ModuelType.asking) {
                        fragments.add(InteractionDetailFragment.getInstance(Constant.wenzhengUrl));
                        titles[i] = getResources().getString(R.string.wenzheng);
                    } else if (type == ModuelType.topic) {
                        fragments.add(InteractionDetailFragment.getInstance(Constant.topicUrl));
                        titles[i] = getResources().getString(R.string.topic);
                    } else if (type == ModuelType.square) {
                        fragments.add(InteractionDetailFragment.getInstance(Constant.squareUrl));
                        titles[i] = getResources().getString(R.string.square);
                    } else if (type == ModuelType.exposure) {
                        fragments.add(InteractionDetailFragment.getInstance(Constant.exposureUrl));
                        titles[i] = getResources().getString(R.string.exposure);
                    }
                }
                // The child fragment manager is used because the pages are nested inside this
                // fragment.
                TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);
                viewPager.setAdapter(adapter);
                tabLayout.setupWithViewPager(viewPager);
                viewPager.setCurrentItem(0);
                // For example, a menu with one module hides the tab strip and shows only the page.
                if (titles.length > 1) {
                    tabLayout.setVisibility(View.VISIBLE);
                } else {
                    tabLayout.setVisibility(View.GONE);
                }
            }
        }
        applyTopBackground(view);
        return view;
    }

    /**
     * 应用顶部背景
     */
    public void applyTopBackground(View view) {
        // The top background is only applied when configuration is loaded; the image name comes
        // from Constant.frame and is drawn into the top_ll view by setTopbg.
        if (Constant.isConfiguration &&
                Constant.config != null) {

            if (Constant.isConfiguration &&
                    Constant.config != null) {
                String fileName = Constant.frame.getTop_bg_url();
                setTopbg(fileName, view.findViewById(R.id.top_ll));
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
