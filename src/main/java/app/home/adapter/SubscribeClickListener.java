/*
 * Handles a tap on a row's subscribe button: if the adapter has a SubscribeListener and the item
 * is not yet subscribed, it passes the position, the button's text view and the item to
 * onSubscribeClick.
 */
package app.home.adapter;

import android.view.View;

import com.veldato.module.common.Model.SubListBean;

public class SubscribeClickListener implements View.OnClickListener {

    private final SubscriptionAdapter adapter;
    private final int position;
    private final SubscriptionAdapter.SubscriptionHolder holder;
    private final SubListBean bean;

    public SubscribeClickListener(SubscriptionAdapter adapter, SubListBean bean, int position, SubscriptionAdapter.SubscriptionHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.getListener() != null) {
            // Already-subscribed items ignore taps, so the row cannot request the same
            // subscription twice.
            if (bean.isHaveSub()) {
                return;
            }
            adapter.getListener().onSubscribeClick(position, holder.subscribe, bean);
        }
    }
}
