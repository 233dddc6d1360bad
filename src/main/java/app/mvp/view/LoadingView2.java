/*
 * Bindable view that can show a text message or loading.
 */
package app.mvp.view;

import app.mvp.Bindable;

public interface LoadingView2 extends Bindable {

    void showMessage(String message);

    void showLoading2();
}
