/*
 * Builds a spinner above a white message on a dark, semi-transparent rounded card, all in code,
 * with dp sizes scaled by the screen density. The dialog switches off both ways the user could
 * close it, so it stays until the code that showed it calls dismiss.
 */
package com.veldato.zhengan.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 上传、提交时显示的进度框：转圈和"正在提交，请稍候…"。
 * <p>
 * It cannot be closed by back or by a touch outside; the screen that shows it dismisses it when
 * the upload or the request has ended.
 */
public class SimpleProgressbarDialog extends Dialog {

    public SimpleProgressbarDialog(Context context) {
        super(context);
        // Requested before setContentView, the only time the platform accepts a window feature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // 0xCC000000 is black at alpha 0xCC, about 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        content.setBackground(background);

        content.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setText("正在提交，请稍候…");
        message.setTextColor(Color.WHITE);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        message.setPadding(0, (int) (12 * density), 0, 0);
        content.addView(message);

        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            // Clearing the window background leaves only the rounded dark card visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // This blocks the back key; the next line covers only touches outside the card.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
