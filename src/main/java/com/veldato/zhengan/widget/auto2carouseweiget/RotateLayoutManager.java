package com.veldato.zhengan.widget.auto2carouseweiget;

import android.content.Context;
import android.view.View;

/**
 * Pages side by side with itemSpace pixels between them; a page turns about its middle axis as it
 * moves away from the middle, up to MAX_ANGLE degrees one page away.
 */
public class RotateLayoutManager extends ViewPagerLayoutManager {

    public static final float MAX_ANGLE = 60f;

    public RotateLayoutManager(Context context, int itemSpace, int orientation) {
        super(context, orientation);
        this.itemSpace = itemSpace;
    }

    @Override
    protected float setInterval() {
        return (orientation == HORIZONTAL ? decoratedWidth : decoratedHeight) + itemSpace;
    }

    @Override
    protected void setItemViewProperty(View itemView, float targetOffset) {
        float angle = Math.max(-1f, Math.min(targetOffset / interval, 1f)) * MAX_ANGLE;
        if (orientation == HORIZONTAL) {
            itemView.setRotationY(angle);
        } else {
            itemView.setRotationX(-angle);
        }
    }
}
