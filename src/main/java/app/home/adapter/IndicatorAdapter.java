package app.home.adapter;

import android.content.Context;
import android.graphics.Color;

import l.a.a.a.b.a.a.a_2;
import l.a.a.a.b.a.a.c_2;
import l.a.a.a.b.a.a.d_2;

import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Supplies the page circles for the channel pager.
 */
public class IndicatorAdapter extends a_2 {

    /**
     * Set by getCount and read in g, so g relies on getCount having run first.
     */
    public int circleCount;
    public final HomeAdapter homeAdapter;
    public final HomeAdapter.ChannelViewHolder holder;

    public IndicatorAdapter(HomeAdapter adapter, HomeAdapter.ChannelViewHolder holder) {
        homeAdapter = adapter;
        this.holder = holder;
    }

    @Override
    public int getCount() {
        // A null channel list means no circles.
        if (homeAdapter.channels == null) {
            return 0;
        }
        // one circle per page of eight channels
        circleCount = homeAdapter.channels.size() / 8;
        if (homeAdapter.channels.size() % 8 > 0) {
            circleCount += 1;
        }
        return circleCount;
    }

    @Override
    public c_2 fb(Context context) {
        return null;
    }

    @Override
    public d_2 g(Context context, int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        CircleNavigator circleNavigator = new CircleNavigator(context);
        // Each call builds a new navigator, attaches it to the indicator and links the indicator
        // to the pager.
        circleNavigator.setCircleCount(circleCount);
        circleNavigator.setCircleColor(Color.RED);
        circleNavigator.setCircleClickListener(new IndicatorClickListener(this));
        holder.indicator.setNavigator(circleNavigator);
        l.a.a.a.d_2.a(holder.indicator, holder.channelPager);
        return commonPagerTitleView;
    }
}
