/*
 * Callbacks for drag, fling and scale gestures, each given as plain floats.
 */
package app.photoview.listener;

public interface PhotoGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
