/*
 * Tab listener that forwards each newly selected position to HomeLongliFragment for highlighting;
 * reselecting the current tab does nothing.
 */
package app.callback2;

import com.veldato.zhengan.fragment.HomeLongliFragment;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class HomeLongliPageListener implements OnTabSelectListener {
    public final HomeLongliFragment fragment;

    public HomeLongliPageListener(HomeLongliFragment fragment) {
   this.fragment=fragment; }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onTabSelect(int position) {
        HomeLongliFragment.accessHighlightTab(fragment, position);
    }
}
