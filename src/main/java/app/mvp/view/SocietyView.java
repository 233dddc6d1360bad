/*
 * Declares nothing, so implementing it requires no extra methods.
 */
package app.mvp.view;

public interface SocietyView {
}
