/*
 * Success callback for MediaChannelPresenter.subscribeChannel. It ignores the server response and
 * calls onItemAdded with the group position, item position and channel that were captured when the
 * request was made.
 */
package app.subscribe;

import com.veldato.module.common.Model.SubListBean;

import app.mvp.view.SubscribeEditView;
import io.reactivex.functions.Consumer;

public final class SubscribeSuccessConsumer2<T> implements Consumer<Object> {
    public final MediaChannelPresenter presenter;
    public final SubListBean channel;
    public final int itemPosition;
    public final int groupPosition;

    @Override
    public final void accept(Object it) {
        SubscribeEditView view = presenter.getView();
        if (view != null) {
            view.onItemAdded(groupPosition, itemPosition, channel);
        }

    }

    /**
     * The arguments are stored as given; channel may be null because subscribeChannel accepts a
     * null channel.
     */
    public SubscribeSuccessConsumer2(MediaChannelPresenter presenter, int groupPosition, int itemPosition, SubListBean channel) {
        this.presenter = presenter;
        this.groupPosition= groupPosition;
        this.itemPosition=itemPosition;
        this.channel=channel;
    }
}
