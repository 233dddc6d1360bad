/*
 * RxJava error callback that only hides the progress indicator on the presenter's view; the
 * throwable is neither shown nor logged, and a missing view means no action.
 */
package app.subscribe;

import app.mvp.view.SubscriptionListView;
import io.reactivex.functions.Consumer;

public final class ErrorDismissConsumer<T> implements Consumer<Throwable> {
    public final ChannelSubscribePresenter presenter;

    @Override
    public final void accept(Throwable throwable) {
        SubscriptionListView view = this.presenter.getView();
        if (view != null) {
            view.hideProgress();
        }
    }

    public ErrorDismissConsumer(ChannelSubscribePresenter channelSubscribePresenter) {
        this.presenter = channelSubscribePresenter;
    }
}
