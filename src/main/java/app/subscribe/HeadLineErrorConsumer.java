/*
 * Error callback for createHeadLinePost. It ignores the throwable and calls showLoading2 on the
 * attached LoadingView2 without showing any error text.
 */
package app.subscribe;

import app.mvp.view.LoadingView2;
import io.reactivex.functions.Consumer;

public final class HeadLineErrorConsumer<T> implements Consumer<Throwable> {
    public final HeadLinePostPresenter presenter;

    @Override
    public final void accept(Throwable throwable) {
        LoadingView2 view = presenter.getView();
        if (view != null) {
            view.showLoading2();
        }
    }

    public HeadLineErrorConsumer(HeadLinePostPresenter presenter) {
        this.presenter = presenter;
    }
}
