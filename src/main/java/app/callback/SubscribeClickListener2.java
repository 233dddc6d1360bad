/*
 * Click handler for a row's subscribe button. If the adapter has a listener, it passes the bound
 * subscription and its bind-time position to onSubscriptionItemClick; with no listener the tap is
 * ignored.
 */
package app.callback;

import android.view.View;

import com.veldato.module.common.Model.SubListBean;

public class SubscribeClickListener2 implements View.OnClickListener {
    public final SubListBean subscription;
    public final SubscribeAdapter adapter;
    public final int position;

    public SubscribeClickListener2(SubscribeAdapter subscribeAdapter, SubListBean subscription, int position) {
        this.adapter = subscribeAdapter;
        this.subscription = subscription;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (SubscribeAdapter.getListener(adapter) != null) {
            SubscribeAdapter.getListener(adapter).onSubscriptionItemClick(subscription, position);
        }
    }
}
