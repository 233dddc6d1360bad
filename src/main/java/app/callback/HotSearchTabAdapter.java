/*
 * MagicIndicator navigator adapter that builds the hot-search tab strip from the activity's titles
 * array. Each tab is a title view whose color shifts between gray and a dark text color as pages
 * scroll. Tapping a tab moves the activity's ViewPager to that index, and a line indicator
 * underlines the current tab.
 */
package app.callback;

import com.veldato.zhengan.R;
import android.content.Context;
import android.graphics.Color;

import com.veldato.zhengan.activity.HotRevelationSearchActivity;

import app.media.DensityUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class HotSearchTabAdapter extends CommonNavigatorAdapter {
    public final HotRevelationSearchActivity activity;

    public HotSearchTabAdapter(HotRevelationSearchActivity hotRevelationSearchActivity) {
        this.activity = hotRevelationSearchActivity;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed width set below, 30dp converted to pixels,
        // rather than matching the width of the title.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(context.getResources().getColor(R.color.color_hot_search_indicator));
        indicator.setLineWidth(DensityUtils.dip2px(context, 30));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
        title.setNormalColor(Color.GRAY);
        title.setSelectedColor(context.getResources().getColor(R.color.black_333));
        title.setText(activity.getTitles()[position]);
        title.setOnClickListener(v -> activity.getViewPager().setCurrentItem(position));
        return title;
    }

    @Override
    public int getCount() {
        // A null titles array yields zero tabs instead of throwing.
        return activity.getTitles() == null ? 0 : activity.getTitles().length;

    }
}
