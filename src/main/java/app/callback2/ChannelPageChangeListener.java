/*
 * Keeps the carousel's R.id.viewhori marker in step with paging. When the scroll state becomes 1,
 * the marker on the current page is hidden. When a page is selected, its marker is shown, and if
 * the page changed the fragment records the new index and shows that page. A page with no laid-out
 * view, or a view without the marker, is skipped.
 */
package app.callback2;

import android.view.View;

import com.veldato.zhengan.R;
import com.veldato.zhengan.fragment.MediaConvergenceChannelFragment;
import com.veldato.zhengan.widget.auto2carouseweiget.ViewPagerLayoutManager;

public final class ChannelPageChangeListener implements ViewPagerLayoutManager.OnPageChangeListener {
    public final MediaConvergenceChannelFragment fragment;

    @Override
    public void onPageScrollStateChanged(int state) {
        // 开始拖动时隐藏当前页的指示视图
        if (state == 1) {
            View itemView = MediaConvergenceChannelFragment.getCarouselLayoutManagerOf(fragment).findViewByPosition(MediaConvergenceChannelFragment.getCurrentPagerOf(fragment));
            if (itemView != null) {
                View isNew = itemView.findViewById(R.id.viewhori);
                if (isNew != null) {
                    isNew.setVisibility(View.INVISIBLE);
                }
            }

        }
    }

    @Override
    public void onPageSelected(int position) {
        View itemView = MediaConvergenceChannelFragment.getCarouselLayoutManagerOf(fragment).findViewByPosition(position);
        if (itemView != null) {
            View isNew = itemView.findViewById(R.id.viewhori);
            if (isNew != null) {
                isNew.setVisibility(View.VISIBLE);
            }
        }
        // This guard keeps a reselected current page from being shown again; the new index is
        // stored before showPager runs.
        if (position != MediaConvergenceChannelFragment.getCurrentPagerOf(fragment)) {

            MediaConvergenceChannelFragment.setCurrentPager(fragment, position);
            MediaConvergenceChannelFragment.showPager(fragment, position);
        }
    }

    public ChannelPageChangeListener(MediaConvergenceChannelFragment fragment) {
        this.fragment = fragment;
    }
}
