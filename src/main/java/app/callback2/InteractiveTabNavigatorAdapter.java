/*
 * Builds the interactive tab bar from the fragment's titles array. The tab count follows the array
 * length. Each title view gets fixed gray and red colors, a 16 sp text size, side padding equal to
 * the fragment's pageWidth, and a click handler that selects the matching pager page. The
 * indicator is a red line of a fixed 16 dp width.
 */
package app.callback2;

import android.content.Context;
import android.graphics.Color;

import com.veldato.zhengan.fragment.InteractiveTabFragment;

import app.common.util.ScreenUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class InteractiveTabNavigatorAdapter extends CommonNavigatorAdapter {
    public final InteractiveTabFragment fragment;
    public InteractiveTabNavigatorAdapter(InteractiveTabFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public int getCount() {
        // A null titles array gives zero tabs.
        return fragment.titles == null ? 0 : fragment.titles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#333333"));
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text size scales with the user's font
        // setting.
        colorTransitionPagerTitleView.setTextSize(2,16f);
        colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#F5231F"));
        colorTransitionPagerTitleView.setText(fragment.titles[position]);
        // pageWidth is used as both left and right padding, so each tab is its text width plus
        // twice pageWidth pixels. For example, a pageWidth of 20 adds 40 px.
        colorTransitionPagerTitleView.setPadding(fragment.pageWidth,0,fragment.pageWidth,0);
        // A separate handler per position keeps each tab bound to its own page.
        colorTransitionPagerTitleView.setOnClickListener(new InteractiveTabClickListener(this, position));
        return colorTransitionPagerTitleView;
    }
    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(Color.parseColor("#F5231F"));
        indicator.setLineWidth(ScreenUtils.dpToPx(16));
        return indicator;
    }
}
