/*
 * Runs DemandChannelActivity UI updates on the handler's thread, keyed by message.what. Code 1
 * builds the recommended list from channelModels. Code 2 shows the content and refreshes all three
 * adapters, code 3 refreshes only channelAdapter, and code 4 hides the content. Other codes are
 * ignored.
 */
package app.callback;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.veldato.zhengan.R;
import com.veldato.zhengan.activity.DemandChannelActivity;

import app.home.adapter.ChannelAdapter;

public class DemandChannelHandler extends Handler {
   public final DemandChannelActivity activity;

   public DemandChannelHandler(DemandChannelActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message message) {
      if (message.what == 1) {
         DemandChannelActivity channelActivity = this.activity;
         // Code 2 calls pendingAdapter.notifyDataSetChanged, so pendingAdapter must have been set
         // before then, for instance by this branch.
         channelActivity.pendingAdapter = new ChannelAdapter(channelActivity, channelActivity.channelModels);
         channelActivity = this.activity;
         channelActivity.recommendList = (RecyclerView)channelActivity.findViewById(R.id.recommend_list);
         // Orientation 1 is vertical, and false means the item order is not reversed.
         LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity, 1, false);
         this.activity.recommendList.setLayoutManager(layoutManager);
         channelActivity = this.activity;
         channelActivity.recommendList.setAdapter(channelActivity.pendingAdapter);
      } else if (message.what == 2) {
         // 0 is View.VISIBLE.
         this.activity.contentLayout.setVisibility(0);
         this.activity.subscribedAdapter.notifyDataSetChanged();
         this.activity.channelAdapter.notifyDataSetChanged();
         this.activity.pendingAdapter.notifyDataSetChanged();
      } else if (message.what == 3) {
         this.activity.channelAdapter.notifyDataSetChanged();
      } else if (message.what == 4) {
         // 8 is View.GONE.
         this.activity.contentLayout.setVisibility(8);
      }

   }
}
