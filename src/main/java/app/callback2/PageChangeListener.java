package app.callback2;

import android.support.v4.view.ViewPager;

import com.veldato.zhengan.fragment.XiuWenNew2Fragment;

/**
 * Enlarges the title of the tab whose page was swiped to; the tab layout moves its indicator
 * itself.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final XiuWenNew2Fragment fragment;

    public PageChangeListener(XiuWenNew2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        fragment.highlightTab(position);
    }
}
