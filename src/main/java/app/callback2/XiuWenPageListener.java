package app.callback2;

import com.veldato.zhengan.fragment.XiuWenNew2Fragment;

import d.j.a.a.b_2;

/**
 * Passes the position from L to highlightTabOf; l ignores its argument.
 */
public class XiuWenPageListener implements b_2 {
    public final XiuWenNew2Fragment fragment;

    public XiuWenPageListener(XiuWenNew2Fragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void l(int position) {
    }

    @Override
    public void L(int position) {
        XiuWenNew2Fragment.highlightTabOf(fragment, position);
    }
}
