/*
 * Loads the duty list for PoliticsDutyActivity. A non-empty body is parsed into a list of
 * PoliticsDutyModel; a non-empty list replaces the activity's duties and shows the RecyclerView,
 * while an empty or null list hides it and shows the root layout instead.
 */
package app.callback;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.veldato.module.common.Model.PoliticsDutyModel;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.PoliticsDutyActivity;
import com.google.gson.Gson;

import java.util.List;

public class PoliticsDutyCallback implements DisposeDataListener {
    public final PoliticsDutyActivity activity;

    public PoliticsDutyCallback(PoliticsDutyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String str) {
        Log.d("dev", "getPoliticsDuty-onFailure==" + str);
        // With a network connection, a failure only logs, and the current view is left as it is.
        if (!PoliticsDutyActivity.isNetConnected(this.activity)) {
            activity.showOffLine();
        }
    }

    @Override
    public void onSuccess(String str) {
        Log.d("dev", "getPoliticsDuty-onSuccess==" + str);
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(str)) {
            // PoliticsDutyTypeToken supplies the generic List type Gson needs, since List.class
            // alone would lose the element type.
            List<PoliticsDutyModel> list = (List) gson.fromJson(str, new PoliticsDutyTypeToken(this).getType());
            if (list != null && list.size() > 0) {
                PoliticsDutyActivity.getRecycleView(this.activity).setVisibility(View.VISIBLE);
                PoliticsDutyActivity.getRootLayout(this.activity).setVisibility(View.GONE);
                // Clearing first makes each load replace the old entries instead of appending to
                // them.
                PoliticsDutyActivity.getDuties(this.activity).clear();
                PoliticsDutyActivity.getDuties(this.activity).addAll(list);
                PoliticsDutyActivity.getAdapter(this.activity).notifyDataSetChanged();
                return;
            }
            PoliticsDutyActivity.getRecycleView(this.activity).setVisibility(View.GONE);
            PoliticsDutyActivity.getRootLayout(this.activity).setVisibility(View.VISIBLE);
        }
    }
}
