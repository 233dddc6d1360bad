/*
 * Error callback for MediaChannelPresenter.syncSubscribedChannels. It ignores the throwable and
 * only closes the subscribe dialog on the attached SubscribeEditView.
 */
package app.subscribe;

import app.mvp.view.SubscribeEditView;
import io.reactivex.functions.Consumer;

public final class ChannelLoadErrorConsumer<T> implements Consumer<Throwable> {
    public final MediaChannelPresenter presenter;

    @Override
    public final void accept(Throwable it) {
        SubscribeEditView view = presenter.getView();
        if (view != null) {
            view.hideSubscribeDialog();
        }

    }

    public ChannelLoadErrorConsumer(MediaChannelPresenter presenter) {
        this.presenter = presenter;
    }
}
