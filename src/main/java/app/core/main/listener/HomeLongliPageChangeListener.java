package app.core.main.listener;

import android.support.v4.view.ViewPager;

import com.veldato.zhengan.fragment.HomeLongliFragment;

/**
 * Enlarges the title of the tab whose page was swiped to; the tab layout moves its indicator
 * itself.
 */
public class HomeLongliPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final HomeLongliFragment fragment;

    public HomeLongliPageChangeListener(HomeLongliFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        HomeLongliFragment.accessHighlightTab(fragment, position);
    }
}
