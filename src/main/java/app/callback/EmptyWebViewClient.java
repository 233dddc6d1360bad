/*
 * A WebViewClient with no overrides, so every callback keeps its default behaviour.
 */
package app.callback;

import android.webkit.WebViewClient;

public final class EmptyWebViewClient extends WebViewClient {

    public EmptyWebViewClient() {
    }
}
