/*
 * Empty class with no fields or methods, so it holds no state.
 */
package app.callback.result;

public class Region {
}
