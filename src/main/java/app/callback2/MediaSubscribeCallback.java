/*
 * Handles a tap on a subscribe button in the recommended subscriptions list. With no user token,
 * the item is marked subscribed locally: it is added to the fragment's local list, saved to
 * SharedPrefs under "UserSubList", and written back into the current tab's model; the article list
 * is then reset to page one and reloaded through the presenter. With a token, the tap calls
 * cancelSubscribe with the item's subscription id.
 */
package app.callback2;

import android.text.TextUtils;
import android.widget.TextView;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.MediaSubscripChannelModel;
import com.veldato.module.common.Model.SubListBean;
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.R;
import com.veldato.zhengan.fragment.MediaConvergenceFragment;

import app.common.util.SharedPrefs;
import app.home.adapter.SubscriptionAdapter;
import app.subscribe.ChannelSubscribePresenter;

import java.util.List;

public final class MediaSubscribeCallback implements SubscriptionAdapter.SubscribeListener {
    public final MediaConvergenceFragment fragment;

    public MediaSubscribeCallback(MediaConvergenceFragment mediaConvergenceFragment) {
        this.fragment = mediaConvergenceFragment;
    }

    @Override
    public final void onSubscribeClick(int groupPosition, TextView subTv, SubListBean it) {
        if (TextUtils.isEmpty(Constant.usertoken)) {
            // Not logged in: the subscription is kept locally
            MediaConvergenceFragment.accessLocalSubList(this.fragment).add(it);
            // The whole local list is saved on every tap. No duplicate check is made, so tapping
            // the same item twice adds it twice.
            SharedPrefs.putList(this.fragment.getAttachedContext(), "UserSubList", MediaConvergenceFragment.accessLocalSubList(this.fragment));
            subTv.setText(this.fragment.getString(R.string.already_sub));
            it.setHaveSub(true);
            // The model comes from the tab at the current pager position, so groupPosition must be
            // a valid index into that tab's subList or set throws.
            Object obj = MediaConvergenceFragment.accessAllSubTypeList(this.fragment).get(MediaConvergenceFragment.accessPagerPosition(this.fragment));
            MediaSubscripChannelModel temListBean = (MediaSubscripChannelModel) obj;
            List subListBeans = temListBean.getSubList();
            subListBeans.set(groupPosition, it);
            temListBean.setSubList(subListBeans);
            MediaConvergenceFragment.accessAllSubTypeList(this.fragment).set(MediaConvergenceFragment.accessPagerPosition(this.fragment), temListBean);
            // The adapter is notified after the model is updated, so the row redraws with the
            // subscribed state.
            MediaConvergenceFragment.accessRecommendAdapter(this.fragment).notifyDataSetChanged();
            // The page number and article list are reset before loadFailureSubs, so the reload
            // starts from page 1 on an empty list.
            MediaConvergenceFragment.setPageNo(this.fragment, 1);
            MediaConvergenceFragment.accessSubArticle(this.fragment).clear();
            ((StatefulLayout) this.fragment.findViewByResId(R.id.articlelist_statefullayout)).showContent();
            MediaConvergenceFragment.accessPresenter(this.fragment).loadFailureSubs();
            return;
        }
        // When a token is present, this tap cancels a subscription rather than creating one, and
        // none of the local updates above are made.
        ChannelSubscribePresenter presenter = MediaConvergenceFragment.accessPresenter(this.fragment);
        presenter.cancelSubscribe(it.getSubscriptionid());
    }
}
