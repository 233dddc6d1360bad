package app.callback2;

import com.veldato.zhengan.fragment.NewsFragment;

import d.u.a.b.a.h_2;
import d.u.a.b.g.a_2;

/**
 * Forwards load-more events to the news fragment; the state argument is not used.
 */
public class NewsLoadMoreListener implements a_2 {
    public final NewsFragment fragment;
    public NewsLoadMoreListener(NewsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void b(h_2 state) {
        fragment.loadMore();
    }
}
