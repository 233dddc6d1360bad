/*
 * Draws a track with one dot and label per stop and a thumb on the current stop, and turns touches
 * into stop indices. setProgress clamps progress to the label range and redraws. stopX spreads the
 * stops evenly between startX and endX, and both onDraw and nearestStop use it, so the drawn stops
 * and the touch targets agree. Only ACTION_UP reports the chosen stop to the listener.
 */
package com.veldato.module.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A seek bar with a fixed number of stops, one per label, drawn as a line with a dot per stop and
 * the label under it. Dragging or tapping moves the thumb to the nearest stop; on release the
 * ResponseOnTouch listener gets the stop's index.
 */
public class CustomSeekbar extends View {

    public ArrayList<String> labels = new ArrayList<>();
    /**
     * setProgress keeps this within 0 to labels.size()-1, and at 0 when there are no labels.
     */
    public int progress;
    public ResponseOnTouch responseOnTouch;

    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float density;

    public CustomSeekbar(Context context) {
        this(context, null);
    }

    public CustomSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.parseColor("#CCCCCC"));
        linePaint.setStrokeWidth(2 * density);
        dotPaint.setColor(Color.parseColor("#CCCCCC"));
        thumbPaint.setColor(Color.parseColor("#D7000F"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLabels(ArrayList<String> labels) {
        // Re-clamps the current progress because the new list may be shorter; for example,
        // progress 4 with three labels becomes 2.
        this.labels = labels == null ? new ArrayList<String>() : labels;
        setProgress(progress);
    }

    /**
     * Moves the thumb to a stop; values outside the labels are clamped.
     */
    public void setProgress(int progress) {
        // With no labels, last is 0, so progress becomes 0 rather than -1.
        int last = Math.max(0, labels.size() - 1);
        this.progress = Math.max(0, Math.min(progress, last));
        invalidate();
    }

    public void setResponseOnTouch(ResponseOnTouch responseOnTouch) {
        this.responseOnTouch = responseOnTouch;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 64dp unless the parent dictates otherwise; resolveSize takes the spec's size
        // for EXACTLY and the smaller of the two for AT_MOST, and the result is then imposed as an
        // exact height.
        int height = resolveSize(Math.round(64 * density), heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public float startX() {
        // Stops are inset 24dp from each padded edge, so the end thumbs and centred labels are not
        // cut at the border.
        return getPaddingLeft() + 24 * density;
    }

    public float endX() {
        return getWidth() - getPaddingRight() - 24 * density;
    }

    public float stopX(int index) {
        int count = labels.size();
        // A single label sits at startX, which also avoids dividing by zero through count - 1.
        if (count <= 1) {
            return startX();
        }
        // Example with no padding, density 1, width 300 and four labels: start 24, end 276, span
        // 252, so the stops fall at 24, 108, 192 and 276.
        return startX() + (endX() - startX()) * index / (count - 1);
    }

    public float lineY() {
        return getPaddingTop() + 20 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = labels.size();
        if (count == 0) {
            return;
        }
        float y = lineY();
        canvas.drawLine(startX(), y, endX(), y, linePaint);
        for (int i = 0; i < count; i++) {
            float x = stopX(i);
            canvas.drawCircle(x, y, 4 * density, dotPaint);
            // The baseline is 28dp below the line; the CENTER text alignment centres each label on
            // its dot.
            canvas.drawText(labels.get(i), x, y + 28 * density, textPaint);
        }
        canvas.drawCircle(stopX(progress), y, 10 * density, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN means the rest of that gesture is not delivered here.
        if (labels.isEmpty() || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setProgress(nearestStop(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
                setProgress(nearestStop(event.getX()));
                if (responseOnTouch != null) {
                    responseOnTouch.onTouchResponse(progress);
                }
                return true;
            default:
                // Other actions such as CANCEL are consumed but leave the thumb where the last
                // move put it and do not notify the listener.
                return true;
        }
    }

    public int nearestStop(float x) {
        int nearest = 0;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < labels.size(); i++) {
            float distance = Math.abs(stopX(i) - x);
            // The strict < keeps the lower index on a tie; an x exactly midway between stops 1 and
            // 2 picks 1.
            if (distance < best) {
                best = distance;
                nearest = i;
            }
        }
        return nearest;
    }
}
