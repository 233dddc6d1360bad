package com.veldato.zhengan.widget.auto2carouseweiget;

import android.content.Context;
import android.view.View;

/**
 * Horizontal carousel: the middle item is shown full size, the items beside it get smaller the
 * farther they are from the middle and slide under it.
 */
public class CarouselLayoutManager extends ViewPagerLayoutManager {

    /**
     * Scale of an item one page away from the middle; two pages away it is scaled twice as much.
     */
    public static final float MIN_SCALE = 0.8f;

    public CarouselLayoutManager(Context context) {
        this(context, 0);
    }

    /**
     * itemSpace is the distance in pixels between the middles of neighbouring items; 0 sets the
     * items side by side.
     */
    public CarouselLayoutManager(Context context, int itemSpace) {
        super(context, HORIZONTAL);
        this.itemSpace = itemSpace;
    }

    /**
     * How many items are shown at once, the middle one included.
     */
    public void setVisibleCount(int visibleCount) {
        setMaxVisibleItemCount(visibleCount);
    }

    @Override
    protected float setInterval() {
        return itemSpace > 0 ? itemSpace : decoratedWidth;
    }

    @Override
    protected void setItemViewProperty(View itemView, float targetOffset) {
        float pages = Math.min(Math.abs(targetOffset) / interval, 2f);
        float scale = 1f - (1f - MIN_SCALE) * pages;
        itemView.setScaleX(scale);
        itemView.setScaleY(scale);
    }
}
