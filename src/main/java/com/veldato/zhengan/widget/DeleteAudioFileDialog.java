/*
 * Shows a centered confirm dialog with cancel and confirm buttons, but unlike the ask dialog it
 * takes no message text. It reuses the simple_ask_dialog layout, so the message shown is whatever
 * that layout holds. The constructor checks its arguments and sizes the window to 92% of the
 * screen width. onCreate wires both buttons to handler objects that are given this dialog.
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

import app.ui.handlers.DeleteAudioFileDialogDismissListener;
import app.ui.handlers.DeleteAudioFileDialogConfirmListener;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteAudioFileDialog extends Dialog {
    public ConfirmListener listener;

    public DeleteAudioFileDialog(Context context, ConfirmListener listener) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Both arguments are checked for null before the listener is stored.
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;

        // Window sizing happens before onCreate, at construction time.
        configureWindow();
    }

    /**
     * Every step reads getWindow again and skips itself when the window is null.
     */
    public final void configureWindow() {
        Window window = this.getWindow();

        if (window != null) {
            View decorView = window.getDecorView();

            if (decorView != null) {
                decorView.setPadding(0, 0, 0, 0);
            }
        }

        window = this.getWindow();

        if (window != null) {
            View decorView = window.getDecorView();

            if (decorView != null) {
                decorView.setBackgroundResource(R.drawable.shape_delete_dialog_bg);
            }
        }

        WindowManager manager;
        Context context = this.getContext();
        Activity activity = scanForActivity(context);

        if (activity != null) {
            manager = activity.getWindowManager();
        } else {
            manager = null;
        }

        Display display;

        if (manager != null) {
            display = manager.getDefaultDisplay();
        } else {
            display = null;
        }

        window = this.getWindow();
        WindowManager.LayoutParams attributes;

        if (window != null) {
            attributes = window.getAttributes();
        } else {
            attributes = null;
        }

        // Example: a 720-pixel screen gives 720 × 0.92 = 662.4, stored as 662. With no reachable
        // Activity, width is null and this throws.
        if (attributes != null) {
            Integer width = display != null ? display.getWidth() : null;

            if (width == null) {
                Intrinsics.throwNpe();
            }

            int screenWidth = width.intValue();
            double widthValue = (double) screenWidth;
            //宽度为屏幕宽度的92%
            attributes.width = (int) (widthValue * 0.92D);
        }

        if (attributes != null) {
            attributes.gravity = Gravity.CENTER;
        }

        window = this.getWindow();

        if (window != null) {
            window.setAttributes(attributes);
        }

        window = this.getWindow();

        if (window != null) {
            window.setWindowAnimations(R.style.dialog_buttom_anim);
        }

        // A tap outside the dialog closes it.
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No message is set, so the layout's own text stays as it is.
        this.setContentView(R.layout.simple_ask_dialog);

        TextView tvCancel = (TextView) this.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) this.findViewById(R.id.tv_conform);

        // Each handler gets this dialog; the caller's listener is reachable through getListener.
        tvCancel.setOnClickListener(new DeleteAudioFileDialogDismissListener(this));
        tvConfirm.setOnClickListener(new DeleteAudioFileDialogConfirmListener(this));

    }

    /**
     * Recurses through ContextWrapper base contexts and returns null when no Activity is found.
     */
    public final Activity scanForActivity(Context cont) {
        Activity activity = null;
        if (cont instanceof Activity) {
            activity = ((Activity) cont);
        } else if (cont instanceof ContextWrapper) {
            Context contextWrapper = ((ContextWrapper) cont).getBaseContext();
            Intrinsics.checkExpressionValueIsNotNull(contextWrapper, "cont.baseContext");
            activity = scanForActivity(contextWrapper);
        }
        return activity;
    }


    /**
     * Static accessor for the handler classes outside this class.
     */
    public static final ConfirmListener getListener(DeleteAudioFileDialog dialog) {
        return dialog.listener;
    }

    /**
     * Receives the dialog so the callee can act on it.
     */
    public interface ConfirmListener {
        void onConfirm(Dialog p0);
    }
}
