/*
 * Supplies the MagicIndicator tab strip of the city-wide screen, one title per entry in the
 * activity's tab title array. Each title view shifts between the normal and selected colors as the
 * pager scrolls. Clicking a title moves the activity's ViewPager to that tab's index, so the tab
 * order must match the pager's page order.
 */
package app.callback;

import com.veldato.zhengan.R;
import android.content.Context;
import android.view.View;

import com.veldato.zhengan.activity.MyCityWideActivity;

import app.media.DensityUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class CityWideTabAdapter extends CommonNavigatorAdapter {
    public final MyCityWideActivity activity;

    public CityWideTabAdapter(MyCityWideActivity myCityWideActivity){
        this.activity = myCityWideActivity;
    }


    @Override
    public int getCount() {
        // A null title array yields zero tabs rather than failing.
        return MyCityWideActivity.getTabTitles(this.activity) == null ? 0 : MyCityWideActivity.getTabTitles(this.activity).length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView color = new ColorTransitionPagerTitleView(context);
        color.setNormalColor(context.getResources().getColor(R.color.color_citywide_tab_normal));
        color.setSelectedColor(context.getResources().getColor(R.color.color_citywide_tab_selected));
        // The navigator asks only for indices below getCount(), so index stays within the title
        // array read here.
        color.setText(MyCityWideActivity.getTabTitles(this.activity)[index]);
        color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyCityWideActivity.getViewPager(CityWideTabAdapter.this.activity).setCurrentItem(index);
            }
        });
        return color;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the underline at the fixed width set below instead of the title's
        // width, and the 30 dp width is converted to pixels for the current screen density.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(context.getResources().getColor(R.color.textColor11));
        indicator.setLineWidth(DensityUtils.dip2px(context, 30f));
        return indicator;
    }
}
