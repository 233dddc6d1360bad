/*
 * Callback that receives a RectF when a rectangle changes.
 */
package app.photoview.listener;

import android.graphics.RectF;

public interface RectChangeListener {

    void onRectChanged(RectF rect);
}
