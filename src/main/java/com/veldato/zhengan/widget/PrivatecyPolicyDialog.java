/*
 * A dialog that shows the user agreement and privacy policy page in a DWebView, with agree and
 * disagree buttons, and that cannot be dismissed with the back key. onCreate inflates the layout,
 * then initView sets the title and the web clients, and initData loads the page and attaches click
 * handlers that are given the dialog itself. When the page reports full progress, the webview is
 * set visible and the loading view is removed from the layout. listener starts as a
 * DefaultPolicyClickListener and can be replaced with setListener.
 */
package com.veldato.zhengan.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.veldato.zhengan.R;
import com.mingle.widget.LoadingView;

import app.ui.handlers.AgreeClickListener;
import app.ui.handlers.DefaultPolicyClickListener;
import app.ui.handlers.DisagreeClickListener;
import app.ui.handlers.PolicyWebViewClient;

import wendu.dsbridge.DWebView;

public final class PrivatecyPolicyDialog extends Dialog {
    public Boolean agreed;
    public ClickListener listener;

    public interface ClickListener {
        void onClick();
    }

    public final class ProgressChromeClient extends WebChromeClient {
        public ProgressChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            // Only the exact value 100 switches the views. 0 is View.VISIBLE and 8 is View.GONE.
            if (i == 100) {
                DWebView dWebView = (DWebView) PrivatecyPolicyDialog.this.findViewById(R.id.webview);
                dWebView.setVisibility(0);
                LoadingView loadingView = (LoadingView) PrivatecyPolicyDialog.this.findViewById(R.id.progressBar);
                loadingView.setVisibility(8);
            }
        }
    }

    @Override
    @SuppressLint({"SetTextI18n", "SetJavaScriptEnabled"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.privacy_policy_dialog);
        initView();
        initData();
        // Applied after the views are wired; with it, the back key and outside taps do not close
        // the dialog.
        setCancelable(false);
    }

    @SuppressLint({"SetTextI18n", "SetJavaScriptEnabled"})
    public final void initView() {
        TextView textView = (TextView) findViewById(R.id.dialog_title);
        textView.setText(getContext().getString(R.string.user_agreement_and_privacy_policy));
        DWebView webView = (DWebView) findViewById(R.id.webview);
        webView.setWebViewClient(new PolicyWebViewClient());
        ((DWebView) findViewById(R.id.webview)).setLayerType(2, null);
        DWebView dWebView = (DWebView) findViewById(R.id.webview);
        dWebView.setWebChromeClient(new ProgressChromeClient());
    }

    /**
     * Static accessor that returns whichever listener is current, the default or one set by
     * setListener.
     */
    public static final ClickListener getListener(PrivatecyPolicyDialog dialog) {
        return dialog.listener;
    }

    public final void setListener(ClickListener clickListener) {
        this.listener = clickListener;
    }

    /**
     * The int is the theme resource passed on to Dialog.
     */
    public PrivatecyPolicyDialog(Context context, int i) {
        super(context, i);
        this.agreed = Boolean.valueOf(false);
        this.listener = new DefaultPolicyClickListener();
    }

    /**
     * The page is chosen by the app_title and department string resources, which are appended as
     * the APPNAME and department query parameters.
     */
    public final void initData() {
        String str = "https://app-privacypolicy.example/#/Infor/agreement?APPNAME=" + getContext().getString(R.string.app_title) + "&department=" + getContext().getString(R.string.department);
        ((DWebView) findViewById(R.id.webview)).loadUrl(str);
        ((TextView) findViewById(R.id.disagree)).setOnClickListener(new DisagreeClickListener(this));
        ((TextView) findViewById(R.id.agree)).setOnClickListener(new AgreeClickListener(this));
    }
}
