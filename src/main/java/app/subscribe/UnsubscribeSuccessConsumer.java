/*
 * Success callback for MediaChannelPresenter.unsubscribeChannel. It ignores the response and calls
 * onItemRemoved with the group position, item position and channel that were captured when the
 * request started.
 */
package app.subscribe;

import com.veldato.module.common.Model.SubListBean;

import app.mvp.view.SubscribeEditView;
import io.reactivex.functions.Consumer;

public final class UnsubscribeSuccessConsumer<T> implements Consumer<Object> {
    public final MediaChannelPresenter presenter;
    public final int groupPosition;
    public final int itemPosition;
    public final SubListBean channel;

    @Override
    public final void accept(Object it) {
        SubscribeEditView view = presenter.getView();
        if (view != null) {
            view.onItemRemoved(groupPosition, itemPosition, channel);
        }
    }

    /**
     * The values are stored as given, with no range check; channel may be null because
     * unsubscribeChannel accepts a null channel.
     */
    public UnsubscribeSuccessConsumer(MediaChannelPresenter presenter, int groupPosition, int itemPosition, SubListBean channel) {
        this.presenter = presenter;
        this.groupPosition = groupPosition;
        this.itemPosition = itemPosition;
        this.channel = channel;
    }
}
