package app.callback2;

import com.veldato.zhengan.fragment.HomeLongliFragment;

import d.j.a.a.b_2;

/**
 * Passes the position from L to highlightTabOf; l ignores its argument.
 */
public class HomeLongliPageListener implements b_2 {
    public final HomeLongliFragment fragment;

    public HomeLongliPageListener(HomeLongliFragment fragment) {
   this.fragment=fragment; }

    @Override
    public void l(int position) {
    }

    @Override
    public void L(int position) {
        HomeLongliFragment.highlightTabOf(fragment, position);
    }
}
