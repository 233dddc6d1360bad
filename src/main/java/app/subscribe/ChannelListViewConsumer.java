/*
 * Success callback for a ChannelSubscribePresenter request. It forwards the emitted list of
 * MediaSubscripChannelModel, possibly null, to the SubscriptionListView's showChannelList and does
 * nothing when no view is attached.
 */
package app.subscribe;

import com.veldato.module.common.Model.MediaSubscripChannelModel;

import app.mvp.view.SubscriptionListView;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class ChannelListViewConsumer<T> implements Consumer<List<? extends MediaSubscripChannelModel>> {
    public final ChannelSubscribePresenter presenter;

    @Override
    public final void accept(List<? extends MediaSubscripChannelModel> list) {
        SubscriptionListView view = presenter.getView();
        if (view != null) {
            view.showChannelList(list);
        }

    }

    public ChannelListViewConsumer(ChannelSubscribePresenter presenter) {
        this.presenter = presenter;
    }
}
