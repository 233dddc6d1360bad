/*
 * Callback taking a scale factor and the focus point it applies around.
 */
package app.photoview.listener;

public interface ScaleChangeListener {

    void onFocusScale(float focusScale, float focusX, float focusY);
}
