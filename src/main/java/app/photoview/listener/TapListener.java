/*
 * Handles taps for a PhotoAttacher: a double tap steps the zoom from medium to maximum and back to
 * minimum scale around the tap point. A confirmed single tap calls the click listener, then the
 * photo-tap listener if the tap falls inside the displayed image, or the view-tap listener
 * otherwise.
 */
package app.photoview.listener;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class TapListener implements GestureDetector.OnDoubleTapListener {

    public final PhotoAttacher attacher;

    public TapListener(PhotoAttacher attacher) {
        this.attacher = attacher;
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        try {
            float scale = attacher.getScale();
            float x = ev.getX();
            float y = ev.getY();

            // For example, with minimum, medium and maximum scales of 1, 2 and 3, a scale of 1.5
            // zooms to 2, 2.5 zooms to 3, and 3 returns to 1.
            if (scale < attacher.getMediumScale()) {
                attacher.zoomTo(attacher.getMediumScale(), x, y, true);
            } else if (scale >= attacher.getMediumScale() && scale < attacher.getMaximumScale()) {
                attacher.zoomTo(attacher.getMaximumScale(), x, y, true);
            } else {
                attacher.zoomTo(attacher.getMinimumScale(), x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // ignored
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent ev) {
        if (attacher.onClickListener != null) {
            attacher.onClickListener.onClick(attacher.imageView);
        }

        final RectF displayRect = attacher.getDisplayRect();
        if (null != displayRect) {
            final float x = ev.getX(), y = ev.getY();

            // Check to see if the user tapped on the photo
            if (displayRect.contains(x, y)) {
                // A tap at x=150 in a rect spanning 100 to 300 gives (150-100)/200 = 0.25.
                float xResult = (x - displayRect.left)
                        / displayRect.width();
                float yResult = (y - displayRect.top)
                        / displayRect.height();

                if (attacher.photoTapListener != null) {
                    attacher.photoTapListener.onPhotoTap(attacher.imageView, xResult, yResult);
                }
                // Taps outside the image, or taps when there is no display rect, return false.
                return true;
            } else if (attacher.viewTapListener != null) {
                attacher.viewTapListener.onViewTap(attacher.imageView);
            }
        }
        return false;
    }

}
