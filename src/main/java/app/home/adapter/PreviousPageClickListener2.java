/*
 * Click handler for a grid's previous-page arrow. It moves the pager back one page, then reads the
 * pager's current page again and has HomeBannerAdapter update both arrows from that value, so the
 * arrows match the page the pager actually settled on.
 */
package app.home.adapter;

import android.view.View;

public class PreviousPageClickListener2 implements View.OnClickListener{


    public final HomeBannerAdapter homeBannerAdapter;
    public final HomeBannerAdapter.GridViewHolder holder;

    public PreviousPageClickListener2(HomeBannerAdapter homeBannerAdapter, HomeBannerAdapter.GridViewHolder gridViewHolder) {

        this.homeBannerAdapter = homeBannerAdapter;
        this.holder = gridViewHolder;
    }


    @Override
    public void onClick(View view) {

        int previousPage = holder.gridPager.getCurrentItem() - 1;
        holder.gridPager.setCurrentItem(previousPage);

        HomeBannerAdapter.updateArrowVisibility(this.homeBannerAdapter, holder.left, holder.right, holder.gridPager.getCurrentItem());
    }
}
