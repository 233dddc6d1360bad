package app.callback2;

import com.veldato.zhengan.fragment.HomeListLikeFragment;

import d.j.a.a.b_2;

public class HomeLikeTabListener implements b_2 {
    public final HomeListLikeFragment fragment;

    public HomeLikeTabListener(HomeListLikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void L(int i) {
        HomeListLikeFragment.highlightTabOf(fragment, i);
    }

    @Override
    public void l(int position) {
    }

}
