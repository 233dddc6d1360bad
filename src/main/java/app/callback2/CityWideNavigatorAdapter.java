/*
 * Supplies the tab titles and the underline indicator for the city-wide channel bar. The tab count
 * follows the fragment's channelList. Each title shows its channel's type name, using normal and
 * selected colors from resources. Tapping a title moves the fragment's view pager to the same
 * index, so tab order and page order must match.
 */
package app.callback2;

import com.veldato.zhengan.R;
import android.content.Context;

import com.veldato.zhengan.fragment.CityWideFragment;

import app.media.DensityUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class CityWideNavigatorAdapter extends CommonNavigatorAdapter {
    public final CityWideFragment fragment;
    public CityWideNavigatorAdapter(CityWideFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public int getCount() {
        // A null channelList gives zero tabs instead of failing.
        return fragment.channelList == null ? 0 : fragment.channelList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        colorTransitionPagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_citywide_tab_normal));
        colorTransitionPagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_citywide_tab_selected));
        // index stays below getCount(), so get(index) is in range as long as channelList does not
        // change between the two calls.
        colorTransitionPagerTitleView.setText(fragment.channelList.get(index).getType_name());
        // The lambda captures index, so each title moves the pager to its own page.
        colorTransitionPagerTitleView.setOnClickListener(v -> fragment.viewPager.setCurrentItem(index));
        return colorTransitionPagerTitleView;
    }
    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed width set below rather than at the title's
        // width. The 30 dp width is converted to pixels for the screen's density.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(context.getResources().getColor(R.color.textColor11));
        indicator.setLineWidth(DensityUtils.dip2px(context, 30));
        return indicator;
    }
}
