/*
 * Receives a Boolean from a DSBridge JavaScript call and, when it is true, calls the page's
 * reloadCommentPage handler with no arguments on the OutLinkChannelFragment's WebView.
 */
package app.callback2;

import com.veldato.zhengan.fragment.OutLinkChannelFragment;

import wendu.dsbridge.OnReturnValue;

public class OutLinkReloadObserver implements OnReturnValue<Boolean> {

    public final OutLinkChannelFragment fragment;

    public OutLinkReloadObserver(OutLinkChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValue(Boolean response) {
        if (response){
            OutLinkChannelFragment.getWebView(fragment).callHandler("reloadCommentPage", new String[0]);
        }

    }
}
