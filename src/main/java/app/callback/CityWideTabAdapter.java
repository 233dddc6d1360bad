package app.callback;

import android.content.Context;
import android.view.View;

import com.veldato.zhengan.activity.MyCityWideActivity;

import app.common.util.DensityUtils;

import l.a.a.a.b.a.a.a_2;
import l.a.a.a.b.a.a.c_2;
import l.a.a.a.b.a.a.d_2;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Builds the tab titles and the indicator line for the tabs of MyCityWideActivity.
 */
public class CityWideTabAdapter extends a_2 {
    public final MyCityWideActivity activity;

    public CityWideTabAdapter(MyCityWideActivity myCityWideActivity){
        this.activity = myCityWideActivity;
    }


    @Override
    public int getCount() {
        // Null titles give zero tabs rather than a crash.
        return MyCityWideActivity.getTabTitles(this.activity) == null ? 0 : MyCityWideActivity.getTabTitles(this.activity).length;
    }

    @Override
    public d_2 g(Context context, final int index) {
        ColorTransitionPagerTitleView color = new ColorTransitionPagerTitleView(context);
        color.setNormalColor(context.getResources().getColor(2131034195));
        color.setSelectedColor(context.getResources().getColor(2131034178));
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
    public c_2 fb(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(context.getResources().getColor(2131034186));
        // The line is a fixed 30 dp wide, converted to pixels for the screen density.
        indicator.setLineWidth(DensityUtils.dip2px(context, 30f));
        return indicator;
    }
}
