package com.veldato.zhengan.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.handlers.DragLayoutClickListener;
import app.ui.handlers.DragLayoutOffsetRunnable;

/**
 * 可拖动的侧边悬浮按钮布局。
 * <p>
 * The last child is a tab docked at the left or right edge, half of it hidden (state 0, folded).
 * A tap slides it fully into view (state 1, open); another tap folds it back to where it was
 * docked (finalLeft, finalTop). It can be dragged anywhere: when let go it docks, folded, at the
 * nearer side edge, at the height where it was dropped.
 */
public class DragLayout extends FrameLayout {

    public static final int STATE_FOLDED = 0;
    public static final int STATE_OPEN = 1;

    public ViewDragHelper dragHelper;
    public View dragView;
    public int state = STATE_FOLDED;
    /**
     * Docked (folded) position of dragView; UNSET until the first layout.
     */
    public static final int UNSET = Integer.MIN_VALUE;
    public int finalLeft = UNSET;
    public int finalTop = UNSET;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            dragView = getChildAt(getChildCount() - 1);
            dragView.setOnClickListener(new DragLayoutClickListener(this));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (dragView == null) {
            return;
        }
        if (finalLeft == UNSET) {
            // 初始停靠在右侧边缘，垂直位置取布局给出的位置
            finalLeft = getWidth() - dragView.getWidth() / 2;
            finalTop = dragView.getTop();
        } else if (finalLeft > 0) {
            // docked at the right edge: stays there when the width changes (rotation)
            finalLeft = getWidth() - dragView.getWidth() / 2;
        }
        finalTop = Math.max(getPaddingTop(), Math.min(finalTop, getHeight() - getPaddingBottom() - dragView.getHeight()));
        // A new layout puts the child back at its gravity position; move it to where it belongs.
        int left1 = state == STATE_OPEN ? openLeft() : finalLeft;
        dragView.offsetLeftAndRight(left1 - dragView.getLeft());
        post(new DragLayoutOffsetRunnable(this));
    }

    /**
     * Slides the docked tab fully into view.
     */
    public void openTab() {
        if (dragView != null && dragHelper.smoothSlideViewTo(dragView, openLeft(), finalTop)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
        state = STATE_OPEN;
    }

    /**
     * Left edge of the tab when open: just inside the edge it is docked at.
     */
    public int openLeft() {
        return finalLeft < getWidth() / 2 - dragView.getWidth() / 2 ? 0 : getWidth() - dragView.getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return dragView != null && dragHelper.isViewUnder(dragView, (int) event.getX(), (int) event.getY());
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public static View getDragView(DragLayout layout) {
        return layout.dragView;
    }

    public static int getFinalTop(DragLayout layout) {
        return layout.finalTop;
    }

    public static int getFinalLeft(DragLayout layout) {
        return layout.finalLeft;
    }

    /**
     * STATE_OPEN stays set while a tap folds the tab, until the slide has ended.
     */
    public static int getState(DragLayout layout) {
        return layout.state;
    }

    public static ViewDragHelper getDragHelper(DragLayout layout) {
        return layout.dragHelper;
    }

    public static void open(DragLayout layout) {
        layout.openTab();
    }

    public class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == dragView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return getHeight();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(-child.getWidth() / 2, Math.min(left, getWidth() - child.getWidth() / 2));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return Math.max(getPaddingTop(), Math.min(top, getHeight() - getPaddingBottom() - child.getHeight()));
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // 松手后停靠到较近的一侧，半隐藏
            boolean toLeft = releasedChild.getLeft() + releasedChild.getWidth() / 2 < getWidth() / 2;
            finalLeft = toLeft ? -releasedChild.getWidth() / 2 : getWidth() - releasedChild.getWidth() / 2;
            finalTop = releasedChild.getTop();
            state = STATE_FOLDED;
            if (dragHelper.settleCapturedViewAt(finalLeft, finalTop)) {
                ViewCompat.postInvalidateOnAnimation(DragLayout.this);
            }
        }

        @Override
        public void onViewDragStateChanged(int dragState) {
            // A fold started by a tap ends here
            if (dragState == ViewDragHelper.STATE_IDLE && dragView != null && dragView.getLeft() == finalLeft) {
                state = STATE_FOLDED;
            }
        }
    }
}
