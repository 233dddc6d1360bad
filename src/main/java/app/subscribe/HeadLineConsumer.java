/*
 * Success callback for HeadLinePostPresenter.createHeadLinePost. It shows the emitted string as a
 * message on the LoadingView2, and a null string or a detached view shows nothing.
 */
package app.subscribe;

import app.mvp.view.LoadingView2;
import io.reactivex.functions.Consumer;

public final class HeadLineConsumer<T> implements Consumer<String> {
    public final HeadLinePostPresenter presenter;

    @Override
    public final void accept(String it) {
        if (it != null) {
            LoadingView2 view = presenter.getView();
            if (view != null) {
                view.showMessage(it);
            }
        }
    }

    public HeadLineConsumer(HeadLinePostPresenter presenter) {
        this.presenter = presenter;
    }
}
