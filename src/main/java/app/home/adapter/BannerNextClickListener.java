/*
 * On a click, moves the holder's grid pager forward one page, then refreshes the left and right
 * arrows through HomeBannerAdapter.updateArrowVisibility for the page that is now current.
 */
package app.home.adapter;

import android.view.View;

public class BannerNextClickListener implements View.OnClickListener {

    private final HomeBannerAdapter homeAdapter;
    private final HomeBannerAdapter.GridViewHolder holder;

    public BannerNextClickListener(HomeBannerAdapter homeAdapter, HomeBannerAdapter.GridViewHolder holder) {
        this.homeAdapter = homeAdapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        this.holder.gridPager.setCurrentItem(this.holder.gridPager.getCurrentItem() + 1);
        HomeBannerAdapter.updateArrowVisibility(this.homeAdapter, this.holder.left, this.holder.right, this.holder.gridPager.getCurrentItem());
    }
}
