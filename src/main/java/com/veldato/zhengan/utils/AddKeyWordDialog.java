/*
 * Builds the keyword dialog in code as a rounded white card: title, single-line input, divider,
 * and a row of two equal buttons. The Builder carries the title and the listener, and the dialog
 * keeps the Builder so the app.media click listeners can reach it through getBuilder.
 * OnKeywordDialogListener lets a screen implement two methods that take a plain Dialog; its
 * default methods forward the OnButtonClickListener calls to them. Sizes are written in dp and
 * turned into pixels by multiplying by the screen density.
 */
package com.veldato.zhengan.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.media.KeywordCancelListener;
import app.media.KeywordConfirmListener;

/**
 * 新增标签关键词的输入框：标题、输入框、取消和确定。
 * <p>
 * The title and the listener come from the Builder. Cancel passes a null keyword to the listener;
 * confirm passes the trimmed text, and only when it is not empty (KeywordConfirmListener). The
 * listener closes the dialog.
 */
public class AddKeyWordDialog extends Dialog {

    /**
     * This may be null, which leaves the title empty.
     */
    public final Builder builder;

    public AddKeyWordDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
        // This must come before setContentView, because Android refuses window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp in pixels, truncated; at density 3 this is 48 px.
        int padding = (int) (16 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // At density 2 the 8 dp corners are 16 px.
        background.setCornerRadius(8 * density);
        content.setBackground(background);

        TextView tvTitle = new TextView(context);
        tvTitle.setText(builder == null ? null : builder.getTitle());
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(padding, padding, padding, 0);
        content.addView(tvTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        EditText etContent = new EditText(context);
        etContent.setHint("请输入标签关键词");
        etContent.setSingleLine(true);
        etContent.setInputType(InputType.TYPE_CLASS_TEXT);
        etContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        editParams.setMargins(padding, padding, padding, padding);
        content.addView(etContent, editParams);

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The divider is 1 pixel high on every screen, not 1 dp.
        content.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // The button row is 48 dp high, which is 144 px at density 3.
        content.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        TextView tvCancel = button(context, "取消", "#666666");
        TextView tvOk = button(context, "确定", "#E5322D");
        // Width 0 with weight 1 on both buttons splits the width left after the 1 px divider
        // evenly between them.
        buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        View buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        buttons.addView(buttonDivider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        buttons.addView(tvOk, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

        // Cancel gets the dialog and its own view. Confirm also gets the EditText so it can read
        // the keyword.
        tvCancel.setOnClickListener(new KeywordCancelListener(this, tvCancel));
        tvOk.setOnClickListener(new KeywordConfirmListener(this, etContent, tvOk));

        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            // The window's default background would show around the rounded corners, so only the
            // card is left visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 宽度为屏幕宽度的80%
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f), LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Gives both buttons the same 16 sp centred text. Color.parseColor throws
     * IllegalArgumentException on a colour string it cannot read.
     */
    public static TextView button(Context context, String text, String color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.parseColor(color));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    /**
     * Lets the click listeners, which live outside this class, reach the Builder.
     */
    public static Builder getBuilder(AddKeyWordDialog dialog) {
        return dialog.builder;
    }

    /**
     * Told about the button tapped, with the keyword (null on cancel).
     */
    public interface OnButtonClickListener {
        void onCancel(TextView view, AddKeyWordDialog dialog, String keyWords);

        void onConfirm(TextView view, AddKeyWordDialog dialog, String keyWords);
    }

    /**
     * The listener as the screens write it, with the dialog as a plain Dialog.
     */
    public interface OnKeywordDialogListener extends OnButtonClickListener {
        /**
         * What a screen implements; the view and dialog arrive as plain View and Dialog.
         */
        void onCancelClick(View v, Dialog dialog, String keyWords);

        void onConfirmClick(View v, Dialog dialog, String keyWords);

        @Override
        default void onCancel(TextView view, AddKeyWordDialog dialog, String keyWords) {
            // Forwards the call unchanged, widening TextView to View and AddKeyWordDialog to
            // Dialog.
            onCancelClick(view, dialog, keyWords);
        }

        @Override
        default void onConfirm(TextView view, AddKeyWordDialog dialog, String keyWords) {
            onConfirmClick(view, dialog, keyWords);
        }
    }

    /**
     * The setters return the Builder so calls can be chained. The title is read only once, in the
     * dialog's constructor, so setting it later does not change a dialog already built.
     */
    public static class Builder {
        public String title;
        public OnButtonClickListener listener;

        public String getTitle() {
            return title;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public OnButtonClickListener getListener() {
            return listener;
        }

        public Builder setListener(OnButtonClickListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
