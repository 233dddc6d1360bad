/*
 * Reuses ProgressBarView's fields to draw a round progress indicator: a stroked ring in
 * progressColor with a filled pie sector in reachedColor that grows clockwise with progress.
 * drawableWidth is repurposed as the ring's stroke width. It is set once in the constructor from
 * strokeWidth, and because onMeasure here does not call the parent's, it is never overwritten.
 * onMeasure measures a square and recomputes mRadius to fit inside it.
 */
package com.veldato.zhengan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.veldato.zhengan.R;

public class RoundProgressBar extends ProgressBarView {
    public RectF arcBounds;
    public int arcOffset;
    public ProgressListener mListener;
    public int mRadius;

    interface ProgressListener {
    }

    @Override // com.veldato.zhengan.widget.ProgressBarView
    public synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // Offsets the circle's bounding square by the padding plus arcOffset.
        canvas.translate(getPaddingLeft() + this.arcOffset, getPaddingTop() + this.arcOffset);
        this.mPaint.setStyle(Paint.Style.STROKE);
        this.mPaint.setColor(this.progressColor);
        this.mPaint.setStrokeWidth(this.drawableWidth);
        canvas.drawCircle(this.mRadius, this.mRadius, this.mRadius, this.mPaint);
        this.mPaint.setStyle(Paint.Style.FILL);
        this.mPaint.setColor(this.reachedColor);
        this.mPaint.setStrokeWidth(this.drawableWidth);
        // Example: progress 25 of max 100 gives a fraction of 0.25 and a sweep of 90 degrees.
        float progress = (((float) 1) * ((float) getProgress())) / ((float) getMax());
        float f = ((float) 360) * progress;
        // Built once, from the radius at the first draw; later changes to mRadius do not resize
        // it.
        if (this.arcBounds == null) {
            this.arcBounds = new RectF(0.0f, 0.0f, (float) (this.mRadius * 2), (float) (this.mRadius * 2));
        }
        // Filled sector starting at 12 o'clock
        canvas.drawArc(this.arcBounds, 270.0f, f, true, this.mPaint);
        canvas.restore();
    }

    @Override // com.veldato.zhengan.widget.ProgressBarView
    public synchronized void onMeasure(int i, int i2) {
        // Reserves room equal to the stroke width around the circle.
        this.arcOffset = this.strokeWidth;
        int paddingLeft = getPaddingLeft() + (this.mRadius * 2) + this.arcOffset + getPaddingRight();
        // The desired size is the diameter plus arcOffset plus padding. Each spec resolves it
        // separately and the smaller result wins, which keeps the view square.
        int min = Math.min(resolveSize(paddingLeft, i), resolveSize(paddingLeft, i2));
        // Example: min 200, no padding and arcOffset 18 give (200 - 18) / 2 - 8 = 83, leaving an 8
        // px margin inside the square.
        this.mRadius = ((((min - getPaddingRight()) - getPaddingLeft()) - this.arcOffset) / 2) - 8;
        setMeasuredDimension(min, min);
    }

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.mRadius = 30;
        // Example: strokeWidth 18 px gives a ring stroke of 27 px.
        this.drawableWidth = (int) (((float) this.strokeWidth) * 1.5f);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.RoundProgressBar);
        // The fallback radius is 30 dp.
        this.mRadius = (int) obtainStyledAttributes.getDimension(0, dp2px(this.mRadius));
        obtainStyledAttributes.recycle();
        this.mPaint.setStyle(Paint.Style.STROKE);
        this.mPaint.setAntiAlias(true);
        this.mPaint.setDither(true);
        // Round caps give the stroked ring smooth line ends.
        this.mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnProgressListener(ProgressListener progressListener) {
        this.mListener = progressListener;
    }
}
