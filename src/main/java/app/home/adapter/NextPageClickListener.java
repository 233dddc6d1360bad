/*
 * Moves the channel grid pager forward one page on click, then refreshes the arrows from the page
 * the pager actually shows.
 */
package app.home.adapter;

import android.view.View;

public class NextPageClickListener implements View.OnClickListener {
    public final HomeAdapter3 homeAdapter;
    public final HomeAdapter3.ChannelGridViewHolder holder;

    public NextPageClickListener(HomeAdapter3 homeAdapter, HomeAdapter3.ChannelGridViewHolder holder) {
        this.homeAdapter = homeAdapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // ViewPager clamps a target past the last page. With pages 0 to 2, a click on page 2 asks
        // for 3 and stays on 2, and reading getCurrentItem back gives the arrows that real page.
        int current = holder.gridPager.getCurrentItem() + 1;

        holder.gridPager.setCurrentItem(current);

        HomeAdapter3.updateArrows(homeAdapter,holder.left,holder.right,holder.gridPager.getCurrentItem());
    }
}
