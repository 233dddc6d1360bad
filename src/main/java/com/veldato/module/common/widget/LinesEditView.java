/*
 * Builds its two children in code: an EditText that fills the remaining height and a right-aligned
 * counter under it. A TextWatcher refreshes the counter after every edit. setMaxCount both
 * installs a LengthFilter and refreshes the counter, so the enforced limit and the shown maximum
 * stay the same.
 */
package com.veldato.module.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A multi-line input with a counter below it ("12/100"). setMaxCount limits the length.
 */
public class LinesEditView extends LinearLayout {

    public EditText editText;
    public TextView countText;
    /**
     * Default limit, applied in the constructor through setMaxCount.
     */
    public int maxCount = 240;

    public LinesEditView(Context context) {
        this(context, null);
    }

    public LinesEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = dp(10);

        editText = new EditText(context);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setMinLines(5);
        editText.setBackground(null);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editText.setTextColor(Color.parseColor("#333333"));
        editText.setHint("请输入内容");
        editText.setPadding(padding, padding, padding, padding);
        // A height of 0 with weight 1 gives the input all the height the counter leaves free.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        countText = new TextView(context);
        countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        countText.setTextColor(Color.parseColor("#999999"));
        countText.setGravity(Gravity.END);
        countText.setPadding(padding, 0, padding, padding);
        addView(countText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs for typing, pasting and setText alike, so the counter
                // follows every change.
                updateCount();
            }
        });
        // Must come after countText and the watcher exist, because updateCount reads both views.
        setMaxCount(maxCount);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        // setFilters replaces any filters set on the EditText before. Text already longer than a
        // new, lower limit is kept, so the counter can show, for example, 120/100.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
        updateCount();
    }

    /**
     * The text as typed.
     */
    public String getContentText() {
        return editText.getText().toString();
    }

    public void updateCount() {
        // Counts chars of the current text; 12 chars with a limit of 100 shows "12/100".
        countText.setText(editText.getText().length() + "/" + maxCount);
    }

    public int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
