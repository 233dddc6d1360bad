/*
 * A horizontal ProgressBar drawn by hand, centred vertically. A reachedColor line runs up to the
 * current progress, the percentage text follows it, and a progressColor line covers the rest of
 * the track. Sizes and colours start from numeric defaults in the constructor, are replaced by
 * ProgressBarView styled attributes, and are kept in public fields that RoundProgressBar also
 * reads. onMeasure stores drawableWidth, the width inside the padding, and onDraw uses it to scale
 * the progress.
 */
package com.veldato.zhengan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import com.veldato.zhengan.R;

public class ProgressBarView extends ProgressBar {
    public int backgroundColor;
    public int drawableWidth;

    public Paint mPaint;
    public int mTextColor;
    public int progressColor;
    public int reachedColor;
    public int strokeWidth;
    public int textOffset;
    public int textSize;

    public ProgressBarView(Context context) {
        this(context, null);
    }

    public ProgressBarView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ProgressBarView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.textSize = 12;
        // ARGB ints: -16777216 is opaque black, -1 is white and -16711936 is opaque green.
        this.mTextColor = -16777216;
        this.backgroundColor = -1;
        this.progressColor = -16711936;
        this.strokeWidth = 6;
        // The reached line defaults to the text colour.
        this.reachedColor = this.mTextColor;
        this.textOffset = 10;
        // The numbers above are unitless defaults. applyAttributes converts them to pixels only as
        // fallbacks, using sp for textSize and dp for strokeWidth and textOffset. For example,
        // strokeWidth 6 becomes 18 px at density 3.
        applyAttributes(attributeSet);
        this.mPaint = new Paint();
        // The paint is created after applyAttributes, so its text size is the resolved pixel
        // value.
        this.mPaint.setTextSize((float) this.textSize);
    }

    public final void applyAttributes(AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.ProgressBarView);
        this.textSize = obtainStyledAttributes.getDimensionPixelSize(4, sp2px(this.textSize));
        this.mTextColor = obtainStyledAttributes.getColor(2, this.mTextColor);
        this.progressColor = obtainStyledAttributes.getColor(5, this.progressColor);
        this.strokeWidth = (int) obtainStyledAttributes.getDimension(0, dp2px(this.strokeWidth));
        this.reachedColor = obtainStyledAttributes.getColor(1, this.reachedColor);
        this.textOffset = (int) obtainStyledAttributes.getDimension(3, dp2px(this.textOffset));
        obtainStyledAttributes.recycle();
    }

    @Override
    public synchronized void onMeasure(int i, int i2) {
        // The width is the spec size whatever the mode.
        setMeasuredDimension(View.MeasureSpec.getSize(i), measureHeight(i2));
        this.drawableWidth = (getMeasuredWidth() - getPaddingLeft()) - getPaddingRight();
    }

    public final int measureHeight(int i) {
        int mode = View.MeasureSpec.getMode(i);
        int i2 = View.MeasureSpec.getSize(i);
        // 1073741824 is MeasureSpec.EXACTLY and Integer.MIN_VALUE is AT_MOST. The height is the
        // larger of the stroke and the text height, plus the vertical padding. Example: stroke 18,
        // text 42 and padding 10+10 give 62, and an AT_MOST limit of 50 cuts that to 50.
        if (mode != 1073741824) {
            int i3 = (int) (this.mPaint.descent() - this.mPaint.ascent());
            int paddingTop = getPaddingTop() + getPaddingBottom();
            int max = Math.max(this.strokeWidth, Math.abs(i3)) + paddingTop;
            if (mode == Integer.MIN_VALUE) {
                return Math.min(max, i2);
            }
            return max;
        }
        return i2;
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // Moves the origin to the left padding and the vertical middle, so y = 0 is the bar's
        // centre line.
        canvas.translate((float) getPaddingLeft(), (float) (getHeight() / 2));
        boolean z = false;
        // Example: progress 40 of max 100 with drawableWidth 500 gives x = 200 for the start of
        // the text "40%".
        float progress = ((((float) 1) * ((float) getProgress())) / ((float) getMax())) * ((float) this.drawableWidth);
        String str = String.valueOf(getProgress()) + "%";
        int measureText = (int) this.mPaint.measureText(str);
        float f = (float) measureText;
        // Keep the percentage text inside the bar; the remaining track is skipped then
        if (progress + f > ((float) this.drawableWidth)) {
            progress = (float) (this.drawableWidth - measureText);
            z = true;
        }
        // The reached line stops half of textOffset before the text and is not drawn when that end
        // is at or below 0.
        float f2 = progress - (this.textOffset / 2);
        if (f2 > 0.0f) {
            this.mPaint.setColor(this.reachedColor);
            this.mPaint.setStrokeWidth((float) this.strokeWidth);
            canvas.drawLine(0.0f, 0.0f, f2, 0.0f, this.mPaint);
        }
        this.mPaint.setColor(this.mTextColor);
        if (getProgress() != 0) {
            // Offsetting the baseline by -(descent+ascent)/2 centres the text on y = 0. At zero
            // progress no text is drawn.
            canvas.drawText(str, progress, (float) ((int) (-((this.mPaint.descent() + this.mPaint.ascent()) / 2.0f))), this.mPaint);
        }
        if (!z) {
            if (getProgress() != 0) {
                // The remaining track starts half of textOffset after the text. At zero progress
                // there is no text, so it starts at 0.
                progress += (this.textOffset / 2) + f;
            }
            this.mPaint.setColor(this.progressColor);
            this.mPaint.setStrokeWidth((float) this.strokeWidth);
            canvas.drawLine(progress, 0.0f, (float) this.drawableWidth, 0.0f, this.mPaint);
        }
        canvas.restore();
    }

    /**
     * Unit 1 is COMPLEX_UNIT_DIP and unit 2 is COMPLEX_UNIT_SP. The int cast drops the fraction.
     */
    public int dp2px(int i) {
        return (int) TypedValue.applyDimension(1, i, getResources().getDisplayMetrics());
    }

    public int sp2px(int i) {
        return (int) TypedValue.applyDimension(2, i, getResources().getDisplayMetrics());
    }
}
