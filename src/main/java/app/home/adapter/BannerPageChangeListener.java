/*
 * Keeps the channel grid's left and right arrows in step with the pager by passing each newly
 * selected page index to HomeAdapter3.updateArrows. Scroll progress and scroll state changes are
 * ignored.
 */
package app.home.adapter;

import android.support.v4.view.ViewPager;

public class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    public final HomeAdapter3 homeAdapter;
    public final HomeAdapter3.ChannelGridViewHolder holder;

    public BannerPageChangeListener(HomeAdapter3 homeAdapter, HomeAdapter3.ChannelGridViewHolder holder) {
        this.homeAdapter = homeAdapter;
        this.holder = holder;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) { HomeAdapter3.updateArrows(homeAdapter,holder.left,holder.right,position); }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
