/*
 * Reacts to taps in the my-subscriptions list. An item action marks the screen for refresh. For a
 * user with a non-empty token, it asks the presenter to subscribe or cancel. Without a token, it
 * flips the bean's flags locally, keeps a local list of subscribed beans in step and saves that
 * list to SharedPrefs under "UserSubList". Tapping the item itself opens SubDetailArticleActivity
 * with the bean as the "article" extra.
 */
package app.callback;

import android.content.Intent;
import android.text.TextUtils;

import com.veldato.module.common.Model.SubListBean;
import com.veldato.zhengan.activity.MyMediaSubscribeActivity;
import com.veldato.zhengan.activity.SubDetailArticleActivity;

import app.common.util.SharedPrefs;

public final class SubscribeItemListener implements SubscribeAdapter.SubscriptionActionListener {
    public final MyMediaSubscribeActivity activity;

    public SubscribeItemListener(MyMediaSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscriptionItemClick(SubListBean bean, int position) {
        MyMediaSubscribeActivity.setNeedRefresh(activity, true);
        if (!TextUtils.isEmpty(MyMediaSubscribeActivity.getUserToken2(activity))) {
            // isHaveSub picks the presenter call: a subscribed bean is cancelled and any other is
            // subscribed, both with the row position passed along.
            if (bean.isHaveSub()) {
                MyMediaSubscribeActivity.getPresenter(activity).cancelSubscription(bean.getSubscriptionid(), position);
            } else {
                MyMediaSubscribeActivity.getPresenter(activity).subscribeChannel(bean.getSubscriptionid(), position);
            }
            // The early return keeps the token path from touching the local list or SharedPrefs.
            return;
        }
        if (bean.isHaveSub()) {
            bean.setHaveSub(false);
            bean.setSub(false);
            MyMediaSubscribeActivity.getSubLists2(activity).set(position, bean);
            MyMediaSubscribeActivity.getSubscriptionAdapter2(activity).notifyItemChanged(position);
            MyMediaSubscribeActivity.getTempLocal2(activity).remove(bean);
        } else {
            bean.setHaveSub(true);
            bean.setSub(true);
            MyMediaSubscribeActivity.getTempLocal2(activity).add(bean);
        }
        MyMediaSubscribeActivity.getSubLists2(activity).set(position, bean);
        MyMediaSubscribeActivity.getSubscriptionAdapter2(activity).notifyItemChanged(position);
        SharedPrefs.putList(activity, "UserSubList", MyMediaSubscribeActivity.getTempLocal2(activity));
    }

    @Override
    public void onSubscriptionClick(SubListBean bean) {
        Intent intent = new Intent(activity, SubDetailArticleActivity.class);
        intent.putExtra("article", bean);
        activity.startActivity(intent);
    }
}
