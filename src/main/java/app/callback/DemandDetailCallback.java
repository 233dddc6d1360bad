/*
 * OkHttp callback for the demand detail request. The body is read as a string and parsed into
 * ApiResponse. Its result is turned back into JSON and parsed again as a DemandModel, which is
 * stored on the activity before message 2 is sent to the activity's handler.
 */
package app.callback;

import com.veldato.module.common.Model.DemandModel;
import com.veldato.zhengan.activity.DemandDetailActivity;
import com.google.gson.Gson;

import app.ui.ApiResponse;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

public class DemandDetailCallback implements Callback{
    public final DemandDetailActivity activity;

    public DemandDetailCallback(DemandDetailActivity demandDetailActivity){
        this.activity = demandDetailActivity;
    }

    @Override
    public void onFailure(Call iRequest, IOException e) {
        // The offline view is shown only when the device has no connection; other failures change
        // nothing on screen.
        if (!DemandDetailActivity.isNetConnected(this.activity)) {
            this.activity.showOffLine();
        }

    }

    @Override
    public void onResponse(Call iRequest, Response iResponse)
            throws IOException {

        Gson gson = new Gson();
        String result;
        try {
            result = iResponse.body().string();
        } catch (IOException e) {
            // A failed body read goes through the same failure path as a network error.
            onFailure(iRequest, e);
            return;
        }
        ApiResponse response = gson.fromJson(result, ApiResponse.class);
        if(response.getResult() == null){
            return;
        }
        // Converting the result back to JSON lets it be parsed a second time as a DemandModel.
        String json = gson.toJson(response.getResult());

        // When the status flag is false, the response is dropped and no message reaches the
        // handler.
        if(response.isStatus()){
            this.activity.savedDemand = gson.fromJson(json, DemandModel.class);
            DemandDetailActivity.getHandler(this.activity).sendEmptyMessage(2);
        }


    }
}
