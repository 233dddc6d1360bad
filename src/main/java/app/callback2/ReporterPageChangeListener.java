/*
 * Keeps the fragment's type in step with the pager: each page selection passes the new zero-based
 * position to setType after the base listener's own handling.
 */
package app.callback2;

import android.support.v4.view.ViewPager;

import com.veldato.zhengan.fragment.ReporterSocietyFragment;

public class ReporterPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final ReporterSocietyFragment fragment;

    public ReporterPageChangeListener(ReporterSocietyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        ReporterSocietyFragment.setType(fragment,position);
    }
}
