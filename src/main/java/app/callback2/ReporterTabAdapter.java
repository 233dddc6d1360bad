/*
 * Builds the tab strip for the reporter pager from the fragment's titles array: one color-fading
 * title view per title and a fixed-width line indicator. Tapping a title moves the fragment's
 * ViewPager to that index, so title order must match page order.
 */
package app.callback2;

import android.content.Context;
import android.graphics.Color;

import com.veldato.zhengan.R;
import com.veldato.zhengan.fragment.ReporterSocietyFragment;

import app.media.DensityUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ReporterTabAdapter extends CommonNavigatorAdapter {
    public final ReporterSocietyFragment fragment;

    public ReporterTabAdapter(ReporterSocietyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null titles array yields zero tabs instead of a NullPointerException; the array is
        // read from the fragment again on every call.
        return ReporterSocietyFragment.getTitles(fragment) == null ? 0 : ReporterSocietyFragment.getTitles(fragment).length;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(context.getResources().getColor(R.color.init_color2));
        // With MODE_EXACTLY the line is drawn at this set width, 30 dp converted to pixels for the
        // device density, not at the title's width.
        indicator.setLineWidth(DensityUtils.dip2px(context, 30));
        return indicator;
    }


    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ColorTransitionPagerTitleView view = new ColorTransitionPagerTitleView(context);
        view.setNormalColor(Color.GRAY);
        view.setSelectedColor(context.getResources().getColor(R.color.text_color_01));
        view.setText(ReporterSocietyFragment.getTitles(fragment)[index]);
        // Each view captures its own index, so a tap on the third title selects page 2.
        view.setOnClickListener(it -> {
            ReporterSocietyFragment.getViewPager(fragment).setCurrentItem(index);
        });
        return view;
    }


}
