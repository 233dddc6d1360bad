/*
 * OkHttp callback for a request tied to one ChannelItem. If the response body parses as an
 * ApiResponse whose status is true, the item is appended to the shared Constant.demandChannel list
 * and message 3 is sent to the activity's handler. When the call itself fails, the offline view is
 * shown, but only if the network check reports no connection.
 */
package app.callback;

import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.Constant;
import com.veldato.zhengan.activity.DemandChannelActivity;
import com.google.gson.Gson;

import app.ui.ApiResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class AddChannelCallback implements Callback {
    public final DemandChannelActivity owner;
    public final ChannelItem item;

    public AddChannelCallback(DemandChannelActivity activity, ChannelItem channelItem) {
        owner = activity;
        item = channelItem;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (!DemandChannelActivity.isNetworkAvailable(owner)) {
            owner.showOffLine();
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body;
        try {
            body = response.body().string();
        } catch (IOException e) {
            // A body that cannot be read is passed to onFailure, so it gets the same offline check
            // as a failed call.
            onFailure(call, e);
            return;
        }
        Gson gson = new Gson();
        ApiResponse apiResponse = gson.fromJson(body, ApiResponse.class);
        if (apiResponse.isStatus()) {
            Constant.demandChannel.add(item);
            DemandChannelActivity.getHandler(owner).sendEmptyMessage(3);
        }
    }
}
