/*
 * Loads the demand list for DemandChildActivity from an OkHttp reply and keeps a copy under
 * cacheKey in SharedPrefs. A successful reply's result is re-serialized, cached and parsed as
 * DemandList. Its top and then normal items are appended to the activity's demands, and its
 * handler is sent message 1. On failure with a network connection the cached copy is applied the
 * same way; without a connection the offline view is shown.
 */
package app.callback;

import com.veldato.module.common.Model.DemandList;
import com.veldato.zhengan.activity.DemandChildActivity;
import com.google.gson.Gson;

import app.common.util.SharedPrefs;
import app.ui.ApiResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DemandListCallback implements Callback {
    public final DemandChildActivity demandChildActivity;
    public final String cacheKey;

    public DemandListCallback(DemandChildActivity demandChildActivity, String cacheKey) {
        this.demandChildActivity = demandChildActivity;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (DemandChildActivity.isNetConnected(demandChildActivity)) {
            Gson gson = new Gson();
            // With no cached string the default null comes back and nothing is added to the list.
            String cache = SharedPrefs.getString(demandChildActivity, cacheKey, null);
            SharedPrefs.putString(demandChildActivity, cacheKey, cache);
            if (cache != null && !"".equals(cache)) {
                this.demandChildActivity.list = gson.fromJson(cache, DemandList.class);
                if (this.demandChildActivity.list.getTopList() != null) {
                    this.demandChildActivity.demands.addAll(this.demandChildActivity.list.getTopList());
                }
                if (this.demandChildActivity.list.getNormalList() != null) {
                    this.demandChildActivity.demands.addAll(this.demandChildActivity.list.getNormalList());
                }
                DemandChildActivity.getHandler(this.demandChildActivity).sendEmptyMessage(1);
            }
        } else {
            this.demandChildActivity.showOffLine();
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Gson gson = new Gson();
        String body;
        try {
            body = response.body().string();
        } catch (IOException e) {
            // A failed body read is treated as a request failure and so falls back to the cache.
            onFailure(call, e);
            return;
        }
        ApiResponse r = gson.fromJson(body, ApiResponse.class);
        // A reply without a result stops here, leaving the previous cache and list untouched.
        if (r.getResult() == null)
            return;
        String content = gson.toJson(r.getResult());
        // The cache is written before parsing, so a later failed request can replay this reply.
        SharedPrefs.putString(demandChildActivity, cacheKey, content);
        if (content != null && !"".equals(content)) {
            this.demandChildActivity.list = gson.fromJson(content, DemandList.class);
            if (this.demandChildActivity.list.getTopList() != null) {
                this.demandChildActivity.demands.addAll(this.demandChildActivity.list.getTopList());
            }
            if (this.demandChildActivity.list.getNormalList() != null) {
                this.demandChildActivity.demands.addAll(this.demandChildActivity.list.getNormalList());
            }
            DemandChildActivity.getHandler(this.demandChildActivity).sendEmptyMessage(1);
        }
    }
}
