/*
 * Handles a tap on a left-hand channel in RecommendSubscribeActivity. It records the new position,
 * then fills the right-hand panel with that channel's subscriptions. If the channel has none, the
 * right panel shows an empty state with a no-recommend message and icon.
 */
package app.callback;

import com.veldato.module.common.Model.MediaSubscripChannelModel;
import com.veldato.module.common.Model.SubListBean;
import com.veldato.module.common.views.StatefulLayout;
import com.veldato.zhengan.R;
import com.veldato.zhengan.activity.RecommendSubscribeActivity;

import app.home.adapter.MediaSubscripChannelAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RecommendChannelSelectListener implements MediaSubscripChannelAdapter.ChannelSelectListener {
   public final RecommendSubscribeActivity activity;

   public RecommendChannelSelectListener(RecommendSubscribeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChannelSelected(int position, MediaSubscripChannelModel model) {
      // Tapping the channel already selected does nothing. Example: with position 2 current,
      // tapping 2 is ignored. Tapping 3 stores 3 first, so later readers of leftCurrentPositionOf,
      // such as the subscribe calls in RecommendSubscribeItemListener, see 3.
      if (RecommendSubscribeActivity.leftCurrentPositionOf(this.activity) != position) {
         RecommendSubscribeActivity.setLeftCurrentPositionOf(this.activity, position);
         Object item = RecommendSubscribeActivity.channelModelsOf(this.activity).get(position);
         // The Kotlin check throws if the list entry is null, naming the given expression in its
         // message.
         Intrinsics.checkExpressionValueIsNotNull(item, "channelModels[position]");
         MediaSubscripChannelModel channelModel = (MediaSubscripChannelModel)item;
         // A null and an empty sub-list both lead to the empty state; the stored position stays
         // updated either way.
         if (channelModel.getSubList() != null && channelModel.getSubList().size() != 0) {
            RecommendSubscribeActivity subscribeActivity = this.activity;
            List<SubListBean> subList = channelModel.getSubList();
            Intrinsics.checkExpressionValueIsNotNull(subList, "channelModel.subList");
            RecommendSubscribeActivity.refreshSubListOf(subscribeActivity, subList);
         } else {
            ((StatefulLayout)this.activity.findCachedView(R.id.rightState)).showEmpty(R.string.media_no_recommend, R.mipmap.ic_empty_subscribe);
         }
      }

   }
}
