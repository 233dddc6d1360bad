/*
 * A RecyclerView that keeps its parent from taking over its touches, so horizontal drags stay with
 * the list inside a scrolling container. Every intercept check asks the parent not to intercept.
 * On touch down the start point is saved in lastX and lastY, and each move compares the distance
 * from that point with the system touch slop to decide whether the parent may take the gesture
 * back.
 */
package com.veldato.zhengan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NoParentInterceptRecycleView extends RecyclerView {
    public int lastX;
    public int lastY;
    public int touchSlop;

    @Override // android.support.v7.widget.RecyclerView, android.view.View
    public boolean canScrollHorizontally(int i) {
        return true;
    }

    public NoParentInterceptRecycleView(Context context) {
        this(context, null, 0, 6, null);
    }

    public NoParentInterceptRecycleView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Default-argument constructor: bit 2 of the mask puts null in place of attributeSet and bit 4
     * puts 0 in place of the style. The one-argument constructor passes 6 and gets both defaults.
     */
    public NoParentInterceptRecycleView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker marker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    public NoParentInterceptRecycleView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    @Override // android.view.ViewGroup
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Integer valueOf = motionEvent != null ? Integer.valueOf(motionEvent.getAction()) : null;
        // 0 is ACTION_DOWN, which saves the reference point that later moves are measured from.
        if (valueOf != null && valueOf.intValue() == 0) {
            this.lastX = (int) motionEvent.getX();
            this.lastY = (int) motionEvent.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (valueOf != null && valueOf.intValue() == 2) {
            float x = motionEvent.getX();
            // Mostly vertical moves are handed back to the parent
            if (Math.abs(motionEvent.getY() - this.lastY) <= this.touchSlop || Math.abs(x - this.lastX) >= this.touchSlop * 2) {
                getParent().requestDisallowInterceptTouchEvent(true);
            } else {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        } else if (valueOf != null) {
            valueOf.intValue();
        }
        return super.onTouchEvent(motionEvent);
    }
}
