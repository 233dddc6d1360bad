/*
 * Shows a centered yes/no dialog whose message is the text the caller supplies. The constructor
 * checks its arguments and sizes and positions the window. onCreate later sets the layout, fills
 * in the message and hands both button clicks to handler objects built with this dialog. The
 * static getListener gives code outside the class access to the caller's ConfirmListener.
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

import app.ui.handlers.DeleteAskDialogDismissListener;
import app.ui.handlers.DeleteAskDialogConfirmListener;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteAskDialog extends Dialog {
    public ConfirmListener listener;
    public String askContent;//提示内容

    /**
     * 带确定的提示框
     *
     * @param context     context
     * @param askContent  提示内容
     * @param  listener 回调
     */
    public DeleteAskDialog(Context context, String askContent, ConfirmListener listener) {
        super(context);
        // Each argument is checked for null before any field is set, and a null throws at once.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(askContent, "askContent");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
        this.askContent = askContent;
        // Window setup runs in the constructor, before onCreate sets the content.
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
                // Clearing the decor padding lets the content span the full width set below.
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
        // An Activity is needed to reach its WindowManager and the screen width.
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

        if (attributes != null) {
            // When no Activity can be reached, display stays null and the following check throws a
            // NullPointerException.
            Integer width = display != null ? display.getWidth() : null;

            if (width == null) {
                Intrinsics.throwNpe();
            }

            // Example: a 1080-pixel screen gives 1080 × 0.92 = 993.6, truncated to 993 pixels.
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

        // A tap outside the dialog cancels it.
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.simple_ask_dialog);

        TextView tvCancel = (TextView) this.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) this.findViewById(R.id.tv_conform);
        TextView tvMessage = (TextView) this.findViewById(R.id.tv_message);
        Intrinsics.checkExpressionValueIsNotNull(tvMessage, "tvMessage");
        // The message is set here rather than in the constructor, because the views exist only
        // after setContentView.
        tvMessage.setText(askContent);

        tvCancel.setOnClickListener(new DeleteAskDialogDismissListener(this));
        tvConfirm.setOnClickListener(new DeleteAskDialogConfirmListener(this));

    }

    /**
     * Unwraps ContextWrapper base contexts recursively until it finds an Activity. A context that
     * is neither an Activity nor a wrapper yields null.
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
     * Static accessor for the click handler classes, which live outside this class.
     */
    public static final ConfirmListener getListener(DeleteAskDialog dialog) {
        return dialog.listener;
    }

    /**
     * Receives the dialog itself, so the callee can dismiss or inspect it.
     */
    public interface ConfirmListener {
        void onConfirm(Dialog p0);
    }
}
