/*
 * Callback for a tap that lands on the view but outside the displayed photo.
 */
package app.photoview.listener;

import android.widget.ImageView;

public interface ViewTapListener {

    void onViewTap(ImageView view);
}
