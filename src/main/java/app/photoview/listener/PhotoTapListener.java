/*
 * Callback for a tap that lands on the displayed photo.
 */
package app.photoview.listener;

import android.widget.ImageView;

public interface PhotoTapListener {

    /**
     * x and y arrive as 0-to-1 fractions of the displayed image rectangle.
     */
    void onPhotoTap(ImageView view, float x, float y);
}
