/*
 * Moves the channel grid pager back one page on click, then refreshes the arrows from the page the
 * pager actually shows.
 */
package app.home.adapter;

import android.view.View;

public class PreviousPageClickListener implements View.OnClickListener {
    public final HomeAdapter3 homeAdapter;
    public final HomeAdapter3.ChannelGridViewHolder holder;

    public PreviousPageClickListener(HomeAdapter3 homeAdapter, HomeAdapter3.ChannelGridViewHolder holder) {
        this.homeAdapter = homeAdapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // On page 0 this asks for -1, which ViewPager clamps to 0, so reading getCurrentItem back
        // gives the arrows the page that is really shown.
        int current = holder.gridPager.getCurrentItem() - 1;

        holder.gridPager.setCurrentItem(current);

        HomeAdapter3.updateArrows(homeAdapter, holder.left, holder.right, holder.gridPager.getCurrentItem());


    }
}
