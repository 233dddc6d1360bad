/*
 * RecyclerView decoration that draws a solid divider after each item. getItemOffsets reserves
 * dividerHeight pixels below or to the right of every item, the last one included, and onDraw
 * paints that space with one rectangle per visible child.
 */
package app.ui.handlers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纯色分割线：VERTICAL（1）列表在每项下方画一条dividerHeight像素高的线，HORIZONTAL（0）列表在每项右侧画线
 */
public class ColorDividerDecoration extends RecyclerView.ItemDecoration {

    private final Context context;
    private final int orientation;
    private final int dividerHeight;
    private final Paint paint;

    /**
     * @param orientation   RecyclerView的方向，1为纵向、0为横向
     * @param dividerHeight 分割线粗细（像素）
     * @param dividerColor  分割线颜色
     */
    public ColorDividerDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.context = context;
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(dividerColor);
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than RecyclerView.VERTICAL (1) is treated as horizontal.
        if (orientation == RecyclerView.VERTICAL) {
            // Reserving the space is what keeps the item from covering the line that onDraw paints
            // under the items.
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only children currently laid out are drawn, so dividers follow scrolling without being
        // tracked per item.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == RecyclerView.VERTICAL) {
                // The line spans the child's width, right under its bottom margin.
                int top = child.getBottom() + params.bottomMargin;
                canvas.drawRect(child.getLeft(), top, child.getRight(), top + dividerHeight, paint);
            } else {
                // For example, a child ending at x = 300 with a right margin of 10 and a
                // dividerHeight of 2 gets a line from x = 310 to 312, spanning the child's height.
                int left = child.getRight() + params.rightMargin;
                canvas.drawRect(left, child.getTop(), left + dividerHeight, child.getBottom(), paint);
            }
        }
    }
}
