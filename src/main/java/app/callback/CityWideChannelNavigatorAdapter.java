/*
 * Builds the tab strip for the city-wide screen from the host's channel list. It makes one
 * color-changing title per channel, and tapping a title moves the host's view pager to the same
 * index. A single fixed-width underline serves as the indicator.
 */
package app.callback;

import com.veldato.zhengan.R;
import android.content.Context;

import com.veldato.zhengan.activity.CityWideActivity;

import app.media.DensityUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class CityWideChannelNavigatorAdapter extends CommonNavigatorAdapter {

    public final CityWideActivity host;

    public CityWideChannelNavigatorAdapter(CityWideActivity host) {
        this.host = host;
    }

    @Override
    public int getCount() {
        // A null list gives zero tabs, so the navigator can be built before any channels arrive.
        return CityWideActivity.getChannelList(host) == null ? 0 : CityWideActivity.getChannelList(host).size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);
        pagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_citywide_tab_normal));
        pagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_citywide_tab_selected));
        // index runs from 0 to getCount()-1, so this line reads the list only when it is non-null
        // and holds at least index+1 channels.
        pagerTitleView.setText(CityWideActivity.getChannelList(host).get(index).getType_name());
        // index is final and captured, so each title pages to its own channel rather than the last
        // one built.
        pagerTitleView.setOnClickListener(view -> CityWideActivity.getViewPager(host).setCurrentItem(index));
        return pagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY makes the line use the width set below, 30dp converted to pixels for the
        // screen density, instead of following the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(context.getResources().getColor(R.color.textColor11));
        indicator.setLineWidth(DensityUtils.dip2px(context, 30));
        return indicator;
    }
}
