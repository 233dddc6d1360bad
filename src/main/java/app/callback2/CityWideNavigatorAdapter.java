package app.callback2;

import android.content.Context;

import com.veldato.zhengan.fragment.CityWideFragment;

import app.common.util.DensityUtils;

import l.a.a.a.b.a.a.a_2;
import l.a.a.a.b.a.a.c_2;
import l.a.a.a.b.a.a.d_2;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Indicator adapter that builds one title per city-wide channel and a fixed-width underline.
 */
public class CityWideNavigatorAdapter extends a_2 {
    public final CityWideFragment fragment;
    public CityWideNavigatorAdapter(CityWideFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public int getCount() {
        // A null channel list yields zero titles instead of throwing.
        return fragment.getChannelList() == null ? 0 : fragment.getChannelList().size();
    }

    @Override
    public d_2 g(Context context, int index) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        colorTransitionPagerTitleView.setNormalColor(context.getResources().getColor(2131034195));
        colorTransitionPagerTitleView.setSelectedColor(context.getResources().getColor(2131034178));
        // The index must be within the channel list; each title is that channel's type name.
        colorTransitionPagerTitleView.setText(fragment.getChannelList().get(index).getType_name());
        // Tapping a title selects the pager page with the same index, so channel order and page
        // order must match.
        colorTransitionPagerTitleView.setOnClickListener(v -> fragment.getViewPager().setCurrentItem(index));
        return colorTransitionPagerTitleView;
    }
    @Override
    public c_2 fb(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(context.getResources().getColor(2131034186));
        // MODE_EXACTLY draws the line at this set width, 30 dp converted to pixels, rather than at
        // the title width.
        indicator.setLineWidth(DensityUtils.dip2px(context, 30));
        return indicator;
    }
}
