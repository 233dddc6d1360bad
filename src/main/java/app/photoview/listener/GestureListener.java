/*
 * Turns long presses and flings from a GestureDetector into callbacks on the PhotoAttacher's
 * listeners; returning false leaves the event unconsumed for the detector's caller.
 */
package app.photoview.listener;

import android.support.v4.view.MotionEventCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureListener extends GestureDetector.SimpleOnGestureListener {

    public final PhotoAttacher attacher;

    public GestureListener(PhotoAttacher attacher) {
        this.attacher = attacher;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (attacher.longClickListener != null) {
            attacher.longClickListener.onLongClick(attacher.imageView);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (attacher.photoGestureListener != null) {
            // Flings are dropped while zoomed past MAX_FLING_SCALE or when either event has more
            // than MAX_FLING_POINTERS pointers, so zoomed or multi-finger gestures are not
            // reported as flings.
            if (attacher.getScale() > PhotoAttacher.MAX_FLING_SCALE) {
                return false;
            }
            if (MotionEventCompat.getPointerCount(e1) > PhotoAttacher.MAX_FLING_POINTERS
                    || MotionEventCompat.getPointerCount(e2) > PhotoAttacher.MAX_FLING_POINTERS) {
                return false;
            }
            return attacher.photoGestureListener.onFling(e1, e2, velocityX, velocityY);
        }
        return false;
    }
}
