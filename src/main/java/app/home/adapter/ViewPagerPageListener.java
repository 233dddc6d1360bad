/*
 * Keeps the grid pager's left and right arrows in step with the selected page, whether it changed
 * by swipe or by setCurrentItem, by passing the new position to
 * HomeBannerAdapter.updateArrowVisibility. The scroll callbacks do nothing.
 */
package app.home.adapter;

import android.support.v4.view.ViewPager;

public class ViewPagerPageListener implements ViewPager.OnPageChangeListener {

    private final HomeBannerAdapter homeAdapter;
    private final HomeBannerAdapter.GridViewHolder holder;

    public ViewPagerPageListener(HomeBannerAdapter homeAdapter, HomeBannerAdapter.GridViewHolder holder) {
        this.homeAdapter = homeAdapter;
        this.holder = holder;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        HomeBannerAdapter.updateArrowVisibility(this.homeAdapter, this.holder.left, this.holder.right, position);
    }
}
