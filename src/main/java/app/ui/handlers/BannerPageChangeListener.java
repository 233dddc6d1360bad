/*
 * Keeps an AutoViewPager's title text and dot indicators in step with the selected page, and makes
 * the pager loop by treating its first and last pages as placeholders. Selecting either
 * placeholder jumps, without animation, to the real page it mirrors; only real pages update the
 * dots.
 */
package app.ui.handlers;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.veldato.zhengan.R;
import com.veldato.zhengan.widget.AutoViewPager;

public class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    private final AutoViewPager pager;

    public BannerPageChangeListener(AutoViewPager pager) {
        this.pager = pager;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }

    @Override
    public void onPageSelected(int position) {

        // Titles are indexed by the position reduced modulo the page count, so the titles list
        // must be at least as long as the pages list.
        AutoViewPager.getTitleView(pager).setText(AutoViewPager.getTitles(pager).get(position % AutoViewPager.getPages(pager).size()));

        // 首尾为循环用的占位页，跳回对应的真实页
        if (position == 0) {
            // With 5 pages, landing on placeholder 0 moves to page 3, the last real page, and
            // landing on 4 moves to page 1; false skips the animation so the jump is not seen.
            AutoViewPager.getViewPager(pager).setCurrentItem(AutoViewPager.getPages(pager).size() - 2, false);
        } else if (position == AutoViewPager.getPages(pager).size() - 1) {
            AutoViewPager.getViewPager(pager).setCurrentItem(1, false);
        }

        if (position == 0 || position == AutoViewPager.getPages(pager).size() - 1) {
            return;
        }
        for (int index = 0; index < AutoViewPager.getDotCount(pager); index++) {

            // Real page p lights dot p - 1 because page 0 is a placeholder, e.g. position 1
            // focuses dot 0.
            if (index == position - 1) {
                AutoViewPager.getDots(pager).get(index).setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                AutoViewPager.getDots(pager).get(index).setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
        }

    }


    @Override
    public void onPageScrollStateChanged(int state) {


    }
}
