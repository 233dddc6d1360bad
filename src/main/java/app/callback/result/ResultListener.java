/*
 * Callback interface that passes a Point or a Region together with an int result code.
 */
package app.callback.result;

public interface ResultListener {
    void onPointResult(Point point, int result);
    void onRegionResult(Region region, int result);
}
