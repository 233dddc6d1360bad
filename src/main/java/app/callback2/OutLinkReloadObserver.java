package app.callback2;

import com.veldato.zhengan.fragment.OutLinkChannelFragment;

import q.a.l_2;

public class OutLinkReloadObserver implements l_2<Boolean> {

    public final OutLinkChannelFragment fragment;

    public OutLinkReloadObserver(OutLinkChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void f(Boolean response) {
        // Acts only on true, calling x("reloadCommentPage") with no arguments. A null Boolean
        // would throw when unboxed.
        if (response){
            OutLinkChannelFragment.getWebView(fragment).x("reloadCommentPage", new String[0]);
        }

    }
}
