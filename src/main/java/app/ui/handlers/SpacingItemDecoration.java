/*
 * Adds a fixed gap to the right of every RecyclerView item, with the interval given in dp and
 * converted to pixels on each offset query; the other sides of outRect are left as passed in.
 */
package app.ui.handlers;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    private int interval;

    public SpacingItemDecoration(Context context, int interval) {
        this.context = context;
        this.interval = interval;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // E.g. interval 10 at density 3.0 gives a 30 px gap; the int cast drops any fraction.
        outRect.right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                interval,
                context.getResources().getDisplayMetrics());
    }
}
