/*
 * Keeps the carousel's selection hint in step with paging. When a drag starts, the select_hint
 * view on the current page is hidden; when a page settles, its hint is shown. The fragment's
 * stored pager position is updated, and selectPager is called, only when the settled position
 * differs from the stored one.
 */
package app.callback2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veldato.zhengan.R;
import com.veldato.zhengan.fragment.MediaConvergenceFragment;
import com.veldato.zhengan.widget.auto2carouseweiget.ViewPagerLayoutManager;

public final class MediaPageChangeListener implements ViewPagerLayoutManager.OnPageChangeListener {
    public final MediaConvergenceFragment fragment;

    public MediaPageChangeListener(MediaConvergenceFragment mediaConvergenceFragment) {
        this.fragment = mediaConvergenceFragment;
    }

    @Override
    public void onPageSelected(int position) {
        // findViewByPosition returns null for a page that is not laid out, and the page may lack a
        // hint view, so both null checks are needed.
        View view = MediaConvergenceFragment.accessCarouselLayoutManager(this.fragment).findViewByPosition(position);
        if (view != null) {
            View ivSelect = view.findViewById(R.id.select_hint);
            if (ivSelect != null) {
                ivSelect.setVisibility(View.VISIBLE);
            }
        }
        // Example: a drag that settles back on position 2 from position 2 shows the hint again but
        // skips callSelectPager.
        if (position != MediaConvergenceFragment.accessPagerPosition(this.fragment)) {
            MediaConvergenceFragment.setPagerPosition(this.fragment, position);
            MediaConvergenceFragment.callSelectPager(this.fragment, position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
            // The stored position is still the page selected before this drag, so this is the hint
            // being dragged away from.
            View view = MediaConvergenceFragment.accessCarouselLayoutManager(this.fragment).findViewByPosition(MediaConvergenceFragment.accessPagerPosition(this.fragment));
            if (view != null) {
                View ivSelect = view.findViewById(R.id.select_hint);
                if (ivSelect != null) {
                    ivSelect.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
