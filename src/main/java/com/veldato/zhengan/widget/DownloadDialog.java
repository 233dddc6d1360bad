/*
 * Shows a download progress dialog with a round progress bar, a title and a cancel button, sized
 * to 92% of the screen width. Taps outside the dialog do not close it. Once onCreate binds the
 * views, it passes the dialog and its bar to the caller's ProgressListener.onInit. showCancelled
 * and showDownloadComplete turn the cancel button into a disabled status label. Both need onCreate
 * to have run, since they throw while tvCancel is still unset. Static getters expose the listener
 * and the bar to handler classes outside this class.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veldato.zhengan.R;

import app.ui.handlers.DownloadDialogConfirmListener;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadDialog extends Dialog {
    /**
     * Supplied at construction and passed the bar in onCreate.
     */
    public ProgressListener mListener;
    /**
     * Null until onCreate runs; getProgressBar throws if it is read before then.
     */
    public RoundProgressBar progressBar;
    public ImageView downloadOverImage;
    public TextView tvTitle;
    public TextView tvCancel;

    public DownloadDialog(Context context, ProgressListener listener) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        // The listener is stored before configureWindow, and onCreate uses it later.
        this.mListener = listener;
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

        // Example: a 1080-pixel screen gives a width of 993 pixels. With no reachable Activity,
        // width is null and this throws.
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

        // Unlike the delete dialogs, an outside tap leaves this dialog open.
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_download);

        View view = this.findViewById(R.id.progressBar);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.progressBar)");
        // The cast requires the layout's progressBar view to be a RoundProgressBar.
        progressBar = (RoundProgressBar) view;
        view = this.findViewById(R.id.iv_download_over);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.iv_download_over)");
        downloadOverImage = (ImageView) view;

        view = this.findViewById(R.id.tv_title);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.tv_title)");
        tvTitle = (TextView) view;

        view = this.findViewById(R.id.tv_cancel);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.tv_cancel)");
        tvCancel = (TextView) view;

        // The cancel button's handler is built with this dialog.
        tvCancel.setOnClickListener(new DownloadDialogConfirmListener(this));

        ProgressListener listener;

        // onInit runs only after every view is bound, so the listener receives a bar that is
        // already attached.
        if (mListener != null) {
            listener = this.mListener;

            if (progressBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            }
            listener.onInit(this, progressBar);
        }

    }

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
     * Disables the button and labels it as cancelled. It throws if onCreate has not yet bound
     * tvCancel.
     */
    public final void showCancelled() {
        TextView cancelView = this.tvCancel;

        if (tvCancel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvCancel");
        }
        cancelView.setClickable(false);
        cancelView = this.tvCancel;
        if (tvCancel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvCancel");
        }
        cancelView.setText((CharSequence) "已取消");


    }

    /**
     * Marks the download as finished by disabling the button and relabeling it. It also swaps the
     * progress bar for the done image.
     */
    public final void showDownloadComplete() {

        TextView tvCancel = this.tvCancel;

        if (tvCancel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvCancel");
        }
        tvCancel.setClickable(false);
        tvCancel = this.tvCancel;
        if (tvCancel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvCancel");
        }
        tvCancel.setText((CharSequence) "下载完成");

        ImageView downloadOverImage = this.downloadOverImage;
        if (downloadOverImage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivDownloadOver");
        }
        downloadOverImage.setVisibility(View.VISIBLE);
        // RoundProgressBar can be assigned to ProgressBar here, so it is a ProgressBar subclass.
        ProgressBar pb = this.progressBar;
        if (pb == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
        }
        // INVISIBLE rather than GONE keeps the bar's space, so the layout does not shift.
        pb.setVisibility(View.INVISIBLE);

    }

    /**
     * Static accessor for the handler classes outside this class.
     */
    public static final ProgressListener getListener(DownloadDialog dialog) {
        return dialog.mListener;
    }

    /**
     * Throws until onCreate has bound the bar.
     */
    public static final RoundProgressBar getProgressBar(DownloadDialog dialog) {
        RoundProgressBar progressBar = dialog.progressBar;

        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
        }

        return progressBar;
    }

    /**
     * Both callbacks receive the dialog and its progress bar together.
     */
    public interface ProgressListener {

        void onInit(DownloadDialog p0, RoundProgressBar p1);

        void onCancel(DownloadDialog p0, RoundProgressBar p1);
    }
}
