/*
 * Builds the whole confirm dialog in code: a message, a divider, and a row of two equal buttons
 * split by a thin rule, on a white rounded card. Sizes are given in dp and turned into pixels with
 * the density read once at the start. The confirm button passes the dialog to the listener so the
 * caller decides when it closes. A null listener makes confirm act like cancel.
 */
package com.veldato.zhengan.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 删除确认框："确定要删除吗？"，取消与删除两个按钮。
 * <p>
 * Cancel only closes the dialog; 删除 hands the dialog to the listener, which deletes and closes
 * it. A touch outside cancels.
 */
public class SimpleDeleteDialog extends Dialog {

    public final OnConfirmListener listener;

    /**
     * The dialog does not close itself after a confirm, so an implementation must call dismiss on
     * the dialog it receives.
     */
    public interface OnConfirmListener {
        void onConfirm(Dialog dialog);
    }

    public SimpleDeleteDialog(Context context, OnConfirmListener listener) {
        super(context);
        this.listener = listener;
        // Must come before setContentView below, because the platform refuses window features once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Density turns dp into pixels; e.g. at density 3 the 8dp corner becomes 24 px and the
        // 28dp padding becomes 84 px.
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        content.setBackground(background);

        TextView message = new TextView(context);
        message.setText("确定要删除吗？");
        message.setTextColor(Color.parseColor("#333333"));
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        message.setGravity(Gravity.CENTER);
        int padding = (int) (28 * density);
        message.setPadding(padding, padding, padding, padding);
        content.addView(message, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // A height of 1 is in raw pixels, not dp, so the line stays one physical pixel thick at
        // any density.
        content.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        TextView cancel = button(context, "取消", "#666666");
        TextView confirm = button(context, "删除", "#E5322D");
        // Width 0 with weight 1 on both buttons splits the space left after the 1-pixel divider
        // evenly between them.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        View buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        buttons.addView(buttonDivider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The qualified this reaches the dialog from inside the anonymous click listener.
                if (SimpleDeleteDialog.this.listener != null) {
                    SimpleDeleteDialog.this.listener.onConfirm(SimpleDeleteDialog.this);
                } else {
                    dismiss();
                }
            }
        });

        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the rounded card show instead of the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 宽度为屏幕宽度的80%
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f), LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // Back still cancels, as a Dialog is cancelable by default.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Only the text and colour differ between the two buttons. The colour must be a string
     * Color.parseColor accepts, or it throws IllegalArgumentException.
     */
    public static TextView button(Context context, String text, String color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.parseColor(color));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        return button;
    }
}
