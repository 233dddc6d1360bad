/*
 * Receives a Boolean from a DSBridge JavaScript call and, when it is true, calls the page's
 * reloadCommentPage handler with no arguments on the OutLinkFragment's WebView.
 */
package app.callback2;

import com.veldato.zhengan.fragment.OutLinkFragment;

import wendu.dsbridge.OnReturnValue;

public class OutLinkFragmentReloadObserver implements OnReturnValue<Boolean> {

    public final OutLinkFragment fragment;

    public OutLinkFragmentReloadObserver(OutLinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValue(Boolean response) {
        if (response){
            OutLinkFragment.getWebView(fragment).callHandler("reloadCommentPage", new String[0]);
        }

    }
}
