/*
 * Page change listener for the city-wide view pager, whose onPageSelected only calls the default
 * empty handler, so selecting a page does nothing extra.
 */
package app.callback;

import android.support.v4.view.ViewPager;

import com.veldato.zhengan.activity.CityWideActivity;

public class CityWidePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final CityWideActivity host;

    public CityWidePageChangeListener(CityWideActivity host) {
        this.host = host;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
    }
}
