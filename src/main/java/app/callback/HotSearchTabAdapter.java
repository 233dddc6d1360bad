package app.callback;

import android.content.Context;
import android.graphics.Color;

import com.veldato.zhengan.activity.HotRevelationSearchActivity;

import app.common.util.DimenUtils;

import l.a.a.a.b.a.a.a_2;
import l.a.a.a.b.a.a.c_2;
import l.a.a.a.b.a.a.d_2;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Builds the tab strip for the hot search pages from the activity's titles.
 */
public class HotSearchTabAdapter extends a_2 {
    public final HotRevelationSearchActivity activity;

    public HotSearchTabAdapter(HotRevelationSearchActivity hotRevelationSearchActivity) {
        this.activity = hotRevelationSearchActivity;
    }

    @Override
    public c_2 fb(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // In exact mode the line has the fixed width set below, 30dp converted to pixels.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(context.getResources().getColor(2131034219));
        indicator.setLineWidth(DimenUtils.dip2px(context, 30));
        return indicator;
    }

    @Override
    public d_2 g(Context context, final int position) {
        ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
        title.setNormalColor(Color.GRAY);
        title.setSelectedColor(context.getResources().getColor(2131034144));
        // The position must be below the title count. getCount keeps it there.
        title.setText(HotRevelationSearchActivity.getTitles(activity)[position]);
        // A tap moves the pager, and the page listener then records the page type.
        title.setOnClickListener(v -> HotRevelationSearchActivity.getViewPager(activity).setCurrentItem(position));
        return title;
    }

    @Override
    public int getCount() {
        // Null titles give zero tabs, so g is never called with a position.
        return HotRevelationSearchActivity.getTitles(activity) == null ? 0 : HotRevelationSearchActivity.getTitles(activity).length;

    }
}
