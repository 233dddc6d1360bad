/*
 * A tab-strip listener that forwards each newly selected tab index to the fragment's highlight
 * routine. Reselecting the current tab does nothing.
 */
package app.callback2;

import com.veldato.zhengan.fragment.HomeListLikeFragment;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class HomeLikeTabListener implements OnTabSelectListener {
    public final HomeListLikeFragment fragment;

    public HomeLikeTabListener(HomeListLikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelect(int i) {
        HomeListLikeFragment.accessHighlightTab(fragment, i);
    }

    @Override
    public void onTabReselect(int position) {
    }

}
