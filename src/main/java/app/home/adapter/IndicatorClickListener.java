/*
 * Moves the holder's channel pager to the page of the clicked indicator circle, reaching the pager
 * through the IndicatorAdapter the listener was built with.
 */
package app.home.adapter;

import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class IndicatorClickListener implements CircleNavigator.OnCircleClickListener {

    public final IndicatorAdapter adapter;

    public IndicatorClickListener(IndicatorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(int index) {
        adapter.holder.channelPager.setCurrentItem(index);
    }
}
