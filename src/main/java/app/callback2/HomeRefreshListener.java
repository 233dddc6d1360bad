package app.callback2;

import com.veldato.zhengan.fragment.HomeCombineFragment;

import d.u.a.b.a.h_2;
import d.u.a.b.g.c_2;

public class HomeRefreshListener implements c_2 {
    public final HomeCombineFragment fragment;

    public HomeRefreshListener(HomeCombineFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Forwards to the fragment's refresh; the layout argument is not read.
     */
    @Override
    public void a(h_2 refreshLayout) {
        fragment.refresh();
    }

}
