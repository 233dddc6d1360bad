/*
 * Supplies a circle page indicator for HomeAdapter's channel pager. getCount works out one circle
 * per page of eight channels and stores the result in circleCount. getTitleView creates a
 * CircleNavigator on first use, attaches it to the holder's indicator and binds it to the channel
 * pager; later calls refresh the circle count. Circle clicks go through IndicatorClickListener.
 */
package app.home.adapter;

import android.content.Context;
import android.graphics.Color;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class IndicatorAdapter extends CommonNavigatorAdapter {

    /**
     * getTitleView reads the value that getCount stored last.
     */
    public int circleCount;
    public final HomeAdapter homeAdapter;
    public final HomeAdapter.ChannelViewHolder holder;
    private CircleNavigator circleNavigator;

    public IndicatorAdapter(HomeAdapter adapter, HomeAdapter.ChannelViewHolder holder) {
        homeAdapter = adapter;
        this.holder = holder;
    }

    @Override
    public int getCount() {
        if (homeAdapter.channels == null) {
            return 0;
        }
        // one circle per page of eight channels
        circleCount = homeAdapter.channels.size() / 8;
        // Rounds up. 17 channels give 17/8 = 2 full pages plus a remainder of 1, so 3 circles; 16
        // channels give exactly 2.
        if (homeAdapter.channels.size() % 8 > 0) {
            circleCount += 1;
        }
        return circleCount;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No line indicator is drawn; the circles come from the CircleNavigator built in
        // getTitleView.
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // The returned title view is empty. The call matters for its side effect of creating or
        // refreshing circleNavigator.
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        // The first call builds the navigator, attaches it to the indicator and links the indicator
        // to the pager; later calls only update the circle count.
        if (circleNavigator == null) {
            circleNavigator = new CircleNavigator(context);
            circleNavigator.setCircleCount(circleCount);
            circleNavigator.setCircleColor(Color.RED);
            circleNavigator.setCircleClickListener(new IndicatorClickListener(this));
            holder.indicator.setNavigator(circleNavigator);
            net.lucode.hackware.magicindicator.ViewPagerHelper.bind(holder.indicator, holder.channelPager);
        } else {
            circleNavigator.setCircleCount(circleCount);
            circleNavigator.notifyDataSetChanged();
        }
        return commonPagerTitleView;
    }
}
