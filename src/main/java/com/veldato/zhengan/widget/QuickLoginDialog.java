/*
 * A centred login dialog with four tappable views and an agreement checkbox, sized to a share of
 * the screen width. The constructor stores a DialogActionListener and a CheckChangeListener and
 * then configures the window through setupWindow, so the window is set up before onCreate runs.
 * onCreate inflates the layout and attaches handler objects that are given this dialog and the
 * view they sit on. The static getters return the stored listeners. scanForActivity finds the
 * Activity behind the context, whose WindowManager supplies the display used for sizing.
 */
package com.veldato.zhengan.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import com.veldato.zhengan.R;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.handlers.AgreementCheckListener;
import app.ui.handlers.FirstActionClickListener;
import app.ui.handlers.FourthActionClickListener;
import app.ui.handlers.SecondActionClickListener;
import app.ui.handlers.ThirdActionClickListener;

public final class QuickLoginDialog extends Dialog {
    public CheckChangeListener changeListener;
    public DialogActionListener listener;

    public interface CheckChangeListener {
        void onCheckChanged(boolean z);
    }

    public interface DialogActionListener {
        void onFirstAction(View view, Dialog dialog);

        void onFourthAction(View view, Dialog dialog);

        void onSecondAction(View view, Dialog dialog);

        void onThirdAction(View view, Dialog dialog);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_quick_login);
        TextView textView = (TextView) findViewById(R.id.tv_qq_login);
        ImageView imageView = (ImageView) findViewById(R.id.iv_quick_login);
        ImageView imageView2 = (ImageView) findViewById(R.id.iv_close);
        TextView textView2 = (TextView) findViewById(R.id.tv_other_login);
        CheckBox checkBox = (CheckBox) findViewById(R.id.checkbox);
        // Handlers are attached in a fixed order: tv_qq_login gets the first-action handler,
        // iv_quick_login the second, iv_close the third and tv_other_login the fourth. Each is
        // given the dialog and its own view.
        textView.setOnClickListener(new FirstActionClickListener(this, textView));
        imageView.setOnClickListener(new SecondActionClickListener(this, imageView));
        imageView2.setOnClickListener(new ThirdActionClickListener(this, imageView2));
        textView2.setOnClickListener(new FourthActionClickListener(this, textView2));
        // The checkbox handler is given the dialog, from which getChangeListener can return the
        // CheckChangeListener.
        checkBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
    }

    public final void setupWindow() {
        Window window = getWindow();
        // getWindow can return null, so every window access in this method is checked first.
        View decorView = window != null ? window.getDecorView() : null;
        if (decorView != null) {
            // Removes the decor view's default padding, so the content fills the width set below.
            decorView.setPadding(0, 0, 0, 0);
        }
        Window window2 = getWindow();
        View decorView2 = window2 != null ? window2.getDecorView() : null;
        if (decorView2 != null) {
            decorView2.setBackgroundResource(R.drawable.transparent_bg);
        }
        Context context = getContext();
        Activity scanForActivity = scanForActivity(context);
        WindowManager windowManager = scanForActivity != null ? scanForActivity.getWindowManager() : null;
        Display defaultDisplay = windowManager != null ? windowManager.getDefaultDisplay() : null;
        Window window3 = getWindow();
        WindowManager.LayoutParams attributes = window3 != null ? window3.getAttributes() : null;
        if (attributes != null) {
            // When the window has attributes but no Activity is found in the context chain,
            // construction fails with this exception.
            if (defaultDisplay == null) {
                throw new NullPointerException();
            }
            // Dialog takes 92% of the screen width
            double width = (double) defaultDisplay.getWidth();
            Double.isNaN(width);
            attributes.width = (int) (width * 0.92d);
        }
        if (attributes != null) {
            // 17 is Gravity.CENTER.
            attributes.gravity = 17;
        }
        Window window4 = getWindow();
        if (window4 != null) {
            window4.setAttributes(attributes);
        }
        Window window5 = getWindow();
        if (window5 != null) {
            window5.setWindowAnimations(R.style.dialog_buttom_anim);
        }
        // Tapping outside the dialog dismisses it.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Unwraps ContextWrapper layers one at a time until it reaches an Activity. A context that is
     * not a wrapper, including a null base context, ends the search with null.
     */
    public final Activity scanForActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            return scanForActivity(baseContext);
        }
        return null;
    }

    public static final CheckChangeListener getChangeListener(QuickLoginDialog dialog) {
        return dialog.changeListener;
    }

    public static final DialogActionListener getListener(QuickLoginDialog dialog) {
        return dialog.listener;
    }

    public QuickLoginDialog(Context context, DialogActionListener dialogActionListener, CheckChangeListener checkChangeListener) {
        super(context);
        this.listener = dialogActionListener;
        this.changeListener = checkChangeListener;
        setupWindow();
    }
}
