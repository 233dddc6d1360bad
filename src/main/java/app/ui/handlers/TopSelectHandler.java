package app.ui.handlers;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Brings a tapped tab of the horizontal top list to the middle of the list.
 */
public class TopSelectHandler {

    /**
     * Scrolls by the distance between the tab's centre and the list's centre; for example a tab
     * centred at 900 in a 1080 px wide list scrolls by 360.
     */
    public static void select(RecyclerView recyclerView, View view) {
        if (recyclerView == null || view == null) {
            return;
        }
        int offset = view.getLeft() + view.getWidth() / 2 - recyclerView.getWidth() / 2;
        recyclerView.smoothScrollBy(offset, 0);
    }
}
