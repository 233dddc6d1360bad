package app.ui.handlers;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Keeps list and grid items apart: every item gets half the space on each side, so neighbours
 * are one space apart and the outer items half a space from the edge.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    /**
     * space in pixels.
     */
    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    /**
     * space in dp, converted with the screen density.
     */
    public SpaceItemDecoration(Context context, int spaceDp) {
        this.space = (int) (spaceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = space / 2;
        outRect.set(half, half, space - half, space - half);
    }
}
