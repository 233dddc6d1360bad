/*
 * Handles a subscribe tap in the channel list. A guest, with no user token, is subscribed locally.
 * The item is added to the stored guest list and marked subscribed in the current channel's sub
 * list, the tabs are refreshed, and articles reload from page 1. A signed-in user's tap goes to
 * the presenter's removeSubscription with the item's subscription id.
 */
package app.callback2;

import android.text.TextUtils;
import android.widget.TextView;

import app.home.adapter.SubscriptionAdapter;
import app.common.util.SharedPrefs;
import app.subscribe.ChannelListPresenter;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.MediaSubscripChannelModel;
import com.veldato.module.common.Model.SubListBean;
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.R;
import com.veldato.zhengan.fragment.MediaConvergenceChannelFragment;

import java.util.List;

public final class SubscribeClickListener implements SubscriptionAdapter.SubscribeListener {


    public final MediaConvergenceChannelFragment fragment;

    public SubscribeClickListener(MediaConvergenceChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSubscribeClick(int position,final TextView textView,final SubListBean subListBean) {
        if (TextUtils.isEmpty(Constant.usertoken)) {
            // 缓存游客订阅项
            MediaConvergenceChannelFragment.getLocalSubListOf(fragment).add(subListBean);
            // The whole guest list is written back under UserSubList after each addition.
            SharedPrefs.putList(this.fragment.getAttachedContext(), "UserSubList", MediaConvergenceChannelFragment.getLocalSubListOf(fragment));

            textView.setText(this.fragment.getString(R.string.have_subscription));
            subListBean.setHaveSub(true);

            // position indexes the sub list of the channel on the current page, and the updated
            // model is put back at that same page index.
            MediaSubscripChannelModel mScModel = (MediaSubscripChannelModel) MediaConvergenceChannelFragment.getAllSubTypeListOf(fragment).get(MediaConvergenceChannelFragment.getCurrentPagerOf(fragment));
            List list = mScModel.getSubList();
            list.set(position, subListBean);
            mScModel.setSubList(list);
            MediaConvergenceChannelFragment.getAllSubTypeListOf(fragment).set(MediaConvergenceChannelFragment.getCurrentPagerOf(fragment), mScModel);

            MediaConvergenceChannelFragment.getRecommendAdapterOf(fragment).notifyDataSetChanged();

            // 重新加载文章
            MediaConvergenceChannelFragment.setPageNo(fragment, 1);
            // Clearing the old articles and resetting the page number before loadChannelIds makes
            // the reload begin from an empty list at page 1.
            MediaConvergenceChannelFragment.getSubArticleOf(fragment).clear();
            ((StatefulLayout) this.fragment.getCachedView(R.id.articlelist_statefullayout)).showContent();
            MediaConvergenceChannelFragment.getPresenterOf(fragment).loadChannelIds();

        } else {
            ChannelListPresenter presenterOf = MediaConvergenceChannelFragment.getPresenterOf(fragment);
            presenterOf.removeSubscription(subListBean.getSubscriptionid());
        }
    }
}
