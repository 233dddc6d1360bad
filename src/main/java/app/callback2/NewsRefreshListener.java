package app.callback2;

import com.veldato.zhengan.fragment.NewsFragment;

import d.u.a.b.a.h_2;
import d.u.a.b.g.c_2;

/**
 * Forwards a pull-to-refresh event to the news fragment; the state argument is ignored.
 */
public class NewsRefreshListener implements c_2 {
    public final NewsFragment fragment;
    public NewsRefreshListener(NewsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void a(h_2 state) {
        fragment.refresh();
    }
}
