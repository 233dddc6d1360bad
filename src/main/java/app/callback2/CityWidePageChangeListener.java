/*
 * Keeps the city-wide fragment's currentTab equal to the page last selected in the view pager.
 * Scroll events use the empty defaults of SimpleOnPageChangeListener.
 */
package app.callback2;

import android.support.v4.view.ViewPager;

import com.veldato.zhengan.fragment.CityWideFragment;

public class CityWidePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final CityWideFragment fragment;
    public CityWidePageChangeListener(CityWideFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        fragment.currentTab = position;
    }
}
