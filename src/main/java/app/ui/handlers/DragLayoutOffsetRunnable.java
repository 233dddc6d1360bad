/*
 * Snaps the DragLayout's drag view to the final top by offsetting it by the gap, e.g. final top
 * 300 and current top 120 moves it down 180 px.
 */
package app.ui.handlers;

import com.veldato.zhengan.widget.DragLayout;

public class DragLayoutOffsetRunnable implements Runnable {
    private final DragLayout layout;

    public DragLayoutOffsetRunnable(DragLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        DragLayout.getDragView(layout).offsetTopAndBottom(
                DragLayout.getFinalTop(layout) - DragLayout.getDragView(layout).getTop());
    }
}
