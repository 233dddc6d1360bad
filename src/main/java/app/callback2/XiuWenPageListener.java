/*
 * Tab listener that forwards each newly selected position to XiuWenNew2Fragment for highlighting;
 * reselecting a tab does nothing.
 */
package app.callback2;

import com.veldato.zhengan.fragment.XiuWenNew2Fragment;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class XiuWenPageListener implements OnTabSelectListener {
    public final XiuWenNew2Fragment fragment;

    public XiuWenPageListener(XiuWenNew2Fragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onTabSelect(int position) {
        XiuWenNew2Fragment.highlightTabOf(fragment, position);
    }
}
