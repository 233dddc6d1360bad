/*
 * Handles taps in the subscription list of RecommendSubscribeActivity. Without a user token, a
 * toggle is applied to the activity's local list and persisted under "UserSubList" in SharedPrefs.
 * With a token, the toggle goes to the presenter along with the current left channel position and
 * the row position. Tapping the subscription itself opens SubDetailArticleActivity.
 */
package app.callback;

import android.content.Intent;
import android.text.TextUtils;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.SubListBean;
import com.veldato.zhengan.activity.RecommendSubscribeActivity;
import com.veldato.zhengan.activity.SubDetailArticleActivity;

import app.common.util.SharedPrefs;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class RecommendSubscribeItemListener implements SubscribeAdapter.SubscriptionActionListener {
   public final RecommendSubscribeActivity activity;

   public RecommendSubscribeItemListener(RecommendSubscribeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSubscriptionItemClick(SubListBean bean, int position) {
      Intrinsics.checkParameterIsNotNull(bean, "bean");
      // The changed flag is set before any branch, so a toggle still pending at the presenter also
      // counts as a change.
      RecommendSubscribeActivity.setSubChangedOf(this.activity, true);
      // A null or empty token counts as logged out.
      boolean notLoggedIn = TextUtils.isEmpty(Constant.usertoken);
      Iterable selected;
      Object item;
      if (notLoggedIn) {
         if (bean.isHaveSub()) {
            // The selected list is refilled as a copy of the local list. The loop walks that copy
            // while removing from the local list, so the removals never disturb the iteration.
            // Every local entry with the same subscriptionid is removed; for example, two entries
            // with id 7 both go.
            RecommendSubscribeActivity.selectedSubListOf(this.activity).clear();
            RecommendSubscribeActivity.selectedSubListOf(this.activity).addAll(RecommendSubscribeActivity.localSubListOf(this.activity));
            selected = RecommendSubscribeActivity.selectedSubListOf(this.activity);
            Collection results = new ArrayList(CollectionsKt.collectionSizeOrDefault(selected, 10));
            Iterator iterator = selected.iterator();

            while(iterator.hasNext()) {
               Object next = iterator.next();
               SubListBean subBean = (SubListBean)next;
               if (Intrinsics.areEqual(bean.getSubscriptionid(), subBean.getSubscriptionid())) {
                  RecommendSubscribeActivity.localSubListOf(this.activity).remove(next);
               }

               results.add(Unit.INSTANCE);
            }

            // Both the tapped bean and the entry at that position in sublist are cleared, since
            // they may be separate objects.
            bean.setHaveSub(false);
            item = RecommendSubscribeActivity.sublistOf(this.activity).get(position);
            Intrinsics.checkExpressionValueIsNotNull(item, "sublist[position]");
            ((SubListBean)item).setHaveSub(false);
            RecommendSubscribeActivity.localSubListOf(this.activity).remove(bean);
         } else {
            item = RecommendSubscribeActivity.sublistOf(this.activity).get(position);
            Intrinsics.checkExpressionValueIsNotNull(item, "sublist[position]");
            ((SubListBean)item).setHaveSub(true);
            // Subscribing sets both haveSub and sub and appends the bean, while unsubscribing
            // clears only haveSub.
            bean.setHaveSub(true);
            bean.setSub(true);
            RecommendSubscribeActivity.localSubListOf(this.activity).add(bean);
         }

         // The row is replaced with the bean and the local list is saved. Then only that row is
         // redrawn.
         RecommendSubscribeActivity.replaceSubListItemOf(this.activity, position, bean);
         RecommendSubscribeActivity subscribeActivity = this.activity;
         SharedPrefs.put(subscribeActivity, "UserSubList", RecommendSubscribeActivity.localSubListOf(subscribeActivity));
         RecommendSubscribeActivity.rightAdapterOf(this.activity).notifyItemChanged(position);
      } else if (bean.isHaveSub()) {
         // For a logged-in user nothing is changed locally here; the presenter receives the left
         // channel position, the row position and the bean.
         RecommendSubscribeActivity.mPresenterOf(this.activity).unsubscribeChannel(RecommendSubscribeActivity.leftCurrentPositionOf(this.activity), position, bean);
      } else {
         RecommendSubscribeActivity.mPresenterOf(this.activity).subscribeChannel(RecommendSubscribeActivity.leftCurrentPositionOf(this.activity), position, bean);
      }

   }

   @Override
   public void onSubscriptionClick(SubListBean bean) {
      Intent intent = new Intent(this.activity, SubDetailArticleActivity.class);
      // putExtra takes the bean as a Serializable or Parcelable, so SubListBean has to be one of
      // them for this line to compile.
      intent.putExtra("article", bean);
      this.activity.startActivity(intent);
   }
}
