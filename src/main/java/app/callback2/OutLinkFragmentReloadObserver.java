package app.callback2;

import com.veldato.zhengan.fragment.OutLinkFragment;

import q.a.l_2;

public class OutLinkFragmentReloadObserver implements l_2<Boolean> {

    public final OutLinkFragment fragment;

    public OutLinkFragmentReloadObserver(OutLinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void f(Boolean response) {
        if (response){
            OutLinkFragment.getWebView(fragment).x("reloadCommentPage", new String[0]);
        }

    }
}
