/*
 * A centered confirmation dialog that shows a single message with confirm and cancel buttons. The
 * constructor stores the message and the OnAskListener, then setupWindow styles the window. After
 * that, onCreate inflates dialog_simple_ask, fills in the message text and attaches
 * AskConfirmClickListener and AskCancelClickListener, each given this dialog.
 */
package com.veldato.zhengan.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.veldato.zhengan.R;

import app.ui.handlers.AskCancelClickListener;
import app.ui.handlers.AskConfirmClickListener;

public final class SimpleAskDialog extends Dialog {

    public OnAskListener listener;
    public String askContent;

    /**
     * onConfirm is handed the Dialog itself, so the implementer can close or inspect it.
     */
    public interface OnAskListener {
        void onConfirm(Dialog dialog);
    }

    public SimpleAskDialog(Context context, String askContent, OnAskListener listener) {
        super(context);

        this.listener = listener;
        this.askContent = askContent;

        setupWindow();
    }

    /**
     * Runs from the constructor, before onCreate, and works on the window directly: it sets zero
     * decor padding, a transparent background, centered gravity, a custom window animation and
     * cancel on outside touch.
     */
    public final void setupWindow() {
//        main content padding
        Window window1 = getWindow();
        if (window1 != null) {
            View contentV = window1.getDecorView();
            if (contentV != null) {
                contentV.setPadding(0, 0, 0, 0);
            }
        }
//        background transparent
        Window window2 = getWindow();
        if (window2 != null) {
            View view1 = window2.getDecorView();
            if (view1 != null) {
                view1.setBackgroundResource(R.drawable.transparent_bg);
            }
        }

        // The width comes from the display of the Activity found behind the context. The dialog
        // takes 70 percent of it, truncated, so a 1080-pixel display gives (int)(1080 * 0.70) =
        // 756.
        Context context1 = getContext();
        Activity scanForActivity = scanForActivity(context1);

        WindowManager windowManager = scanForActivity != null
                ? scanForActivity.getWindowManager() : null;

        Display display = windowManager != null
                ? windowManager.getDefaultDisplay() : null;

        Window window3 = getWindow();
        WindowManager.LayoutParams lp = window3 != null
                ? window3.getAttributes() : null;

        if (lp != null) {
            Integer width = display != null ? display.getWidth() : null;
            lp.width = (int) (width.intValue() * 0.70d);
        }

        // set gravity center
        if (lp != null) {
            lp.gravity = Gravity.CENTER;
        }

        Window window4 = getWindow();
        if (window4 != null) {
            // The changed attributes take effect only once they are written back with
            // setAttributes.
            window4.setAttributes(lp);
        }

        Window window5 = getWindow();
        if (window5 != null) {
            window5.setWindowAnimations(0x7f0e00c9);
        }

        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_simple_ask);

        TextView tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        TextView tvCancel = (TextView) findViewById(R.id.tvCancel);
        TextView tvMessage = (TextView) findViewById(R.id.tvMessage);
        // The message is applied here rather than in the constructor because the views exist only
        // after setContentView.
        tvMessage.setText(askContent);

        tvConfirm.setOnClickListener(new AskConfirmClickListener(this));
        tvCancel.setOnClickListener(new AskCancelClickListener(this));
    }

    public final Activity scanForActivity(Context cont) {
        // Uses the same unwrapping as in ShareView: it follows ContextWrapper base contexts until
        // an Activity is found, and otherwise returns null.
        if (cont instanceof Activity) {
            return (Activity) cont;
        } else if (cont instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) cont).getBaseContext();
            return scanForActivity(baseContext);
        }
        return null;
    }
}
