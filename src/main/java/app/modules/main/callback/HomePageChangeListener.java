package app.modules.main.callback;

import android.support.v4.view.ViewPager;

import com.veldato.zhengan.fragment.HomeListLikeFragment;

/**
 * Enlarges the title of the tab whose page was swiped to; the tab layout moves its indicator
 * itself.
 */
public class HomePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final HomeListLikeFragment fragment;

    public HomePageChangeListener(HomeListLikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        HomeListLikeFragment.accessHighlightTab(fragment, position);
    }
}
