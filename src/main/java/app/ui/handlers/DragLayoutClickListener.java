/*
 * Toggles a DragLayout on click: in state 1 the drag view slides smoothly to the layout's final
 * left and top, and in any other state DragLayout.open is called.
 */
package app.ui.handlers;

import android.support.v4.view.ViewCompat;
import android.view.View;

import com.veldato.zhengan.widget.DragLayout;

public class DragLayoutClickListener implements View.OnClickListener {

    private final DragLayout layout;

    public DragLayoutClickListener(DragLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (DragLayout.getState(layout) == 1) {
            // smoothSlideViewTo returns true while movement remains, and posting an invalidation
            // for the next animation frame starts the redraws that carry the slide forward.
            if (DragLayout.getDragHelper(layout).smoothSlideViewTo(DragLayout.getDragView(layout), DragLayout.getFinalLeft(layout), DragLayout.getFinalTop(layout))) {
                ViewCompat.postInvalidateOnAnimation(layout);
            }
        } else {
            DragLayout.open(layout);
        }


    }
}
