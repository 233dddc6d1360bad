/*
 * Success callback for ChannelListPresenter.loadSubscribedChannels. It forwards the list of
 * MediaSubscripChannelModel groups, unchanged and possibly null, to the view's showChannelList,
 * and does nothing when the view is detached.
 */
package app.subscribe;

import com.veldato.module.common.Model.MediaSubscripChannelModel;

import app.mvp.view.SubscriptionView;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class ChannelListConsumer<T> implements Consumer<List<? extends MediaSubscripChannelModel>> {
    public final ChannelListPresenter presenter;

    @Override
    public final void accept(List<? extends MediaSubscripChannelModel> list) {
        SubscriptionView view = this.presenter.getView();
        if (view != null) {
            view.showChannelList(list);
        }

    }

    public ChannelListConsumer(ChannelListPresenter presenter) {
        this.presenter = presenter;
    }
}
