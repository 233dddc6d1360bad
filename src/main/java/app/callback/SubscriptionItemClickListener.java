/*
 * Click handler for a whole subscription row that forwards the bound subscription to the adapter
 * listener's onSubscriptionClick, looking the listener up at click time. Taps are ignored while no
 * listener is set.
 */
package app.callback;

import android.view.View;

import com.veldato.module.common.Model.SubListBean;

public class SubscriptionItemClickListener implements View.OnClickListener {
    public final SubListBean subscription;
    public final SubscribeAdapter adapter;

    public SubscriptionItemClickListener(SubscribeAdapter subscribeAdapter, SubListBean subscription) {
        this .adapter = subscribeAdapter;
        this.subscription = subscription;
    }
    @Override
    public void onClick(View v) {
        if (SubscribeAdapter.getListener(adapter) != null) {
            SubscribeAdapter.getListener(adapter).onSubscriptionClick(subscription);
        }
    }
}
