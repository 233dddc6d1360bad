package app.callback2;

import com.veldato.zhengan.fragment.HomeCombineFragment;

import d.u.a.b.a.h_2;
import d.u.a.b.g.a_2;

public class HomeLoadMoreListener implements a_2 {
    public final HomeCombineFragment fragment;

    public HomeLoadMoreListener(HomeCombineFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Forwards to the fragment's loadNextPage; the layout argument is not read.
     */
    @Override
    public void b(h_2 refreshlayout) {
        fragment.loadNextPage();//加载更多
    }
}
