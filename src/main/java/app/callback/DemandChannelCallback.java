/*
 * Handles the OkHttp response for the usable-channel request started by DemandChannelRequestTask.
 * The body is unwrapped from ApiResponse and parsed into the activity's channelModels. Channels
 * listed in Constant.demandChannel are then stripped out. Finally, message 1 is posted to the
 * activity's handler. A failure, or an error while reading the body, ends in the offline view.
 */
package app.callback;

import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.Constant;
import com.veldato.zhengan.activity.DemandChannelActivity;
import com.google.gson.Gson;

import app.ui.ApiResponse;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DemandChannelCallback implements Callback {
   public final DemandChannelRequestTask task;

   public DemandChannelCallback(DemandChannelRequestTask task) {
      this.task = task;
   }

   @Override
   public void onFailure(Call call, IOException e) {
      // Any failure shows the offline view with its retry; OkHttp calls back off the main thread.
      this.task.activity.runOnUiThread(this.task.activity::showOffLine);
   }

   @Override
   public void onResponse(Call call, Response response) throws IOException {
      Gson gson = new Gson();
      String body;
      try {
         // A body can be read only once, and reading it may throw. Routing that error to onFailure
         // gives the same offline view as a network failure.
         body = response.body().string();
      } catch (IOException e) {
         onFailure(call, e);
         return;
      }
      ApiResponse apiResponse = gson.fromJson(body, ApiResponse.class);
      // Re-serialising the result and parsing it again with the type token turns it into a typed
      // List<ChannelModel>, whatever shape ApiResponse gave it.
      String json = gson.toJson((Object) apiResponse.getResult());
      this.task.activity.channelModels = (List)gson.fromJson(json, (new ChannelListTypeToken3(this)).getType());
      Iterator iterator = Constant.demandChannel.iterator();

      // Remove channels that are already in Constant.demandChannel
      while(iterator.hasNext()) {
         ChannelItem demandItem = (ChannelItem)iterator.next();

         for(int i = 0; i < this.task.activity.channelModels.size(); ++i) {
            // An entry matches by channel type id first and then by channel id. Example: a demand
            // item with type A and channel 5 removes channel 5 from type A's channel_list. The
            // break stops after the first removal within that list.
            if (demandItem.getChannel_typeid().equals(this.task.activity.channelModels.get(i).getChannel_typeid())) {
               for(int j = 0; j < this.task.activity.channelModels.get(i).getChannel_list().size(); ++j) {
                  if (demandItem.getChannelid().equals(((ChannelItem)this.task.activity.channelModels.get(i).getChannel_list().get(j)).getChannelid())) {
                     this.task.activity.channelModels.get(i).getChannel_list().remove(j);
                     break;
                  }
               }
            }
         }
      }

      // No views are touched on this OkHttp thread. Message 1 hands the work to the handler
      // returned by getHandler; in DemandChannelHandler, code 1 builds the recommended list.
      DemandChannelActivity.getHandler(this.task.activity).sendEmptyMessage(1);
   }
}
