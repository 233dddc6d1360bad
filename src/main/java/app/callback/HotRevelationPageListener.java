/*
 * Page-change listener that forwards each newly selected ViewPager index to the activity's
 * setPageType, both after swipes and after setCurrentItem calls from the tab titles.
 */
package app.callback;

import android.support.v4.view.ViewPager;

import com.veldato.zhengan.activity.HotRevelationSearchActivity;

public class HotRevelationPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final HotRevelationSearchActivity activity;

    public HotRevelationPageListener(HotRevelationSearchActivity hotRevelationSearchActivity) {
        this.activity = hotRevelationSearchActivity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        activity.setPageType(position);
    }
}
