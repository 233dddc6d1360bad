/*
 * Handles the response to a company certification request. Each outcome is first logged under the
 * tag "devlog". A non-empty body is parsed into a CityWideCertificationModel, stored on the
 * activity, and then used to fill the company info. A failure shows the offline view only when the
 * network is down.
 */
package app.callback;

import android.text.TextUtils;
import android.util.Log;

import com.veldato.module.common.Model.CityWideCertificationModel;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.CertificationCompanyStatusActivity;
import com.google.gson.Gson;

public class CertificationStatusListener implements DisposeDataListener {
   public final CertificationCompanyStatusActivity activity;

   public CertificationStatusListener(CertificationCompanyStatusActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFailure(String message) {
      StringBuilder builder = new StringBuilder();
      builder.append("getCertification--onFailure==");
      builder.append(message);
      Log.d("devlog", builder.toString());
      // Failures with a live connection are only logged; the screen is not changed.
      if (!CertificationCompanyStatusActivity.isNetConnected(this.activity)) {
         this.activity.showOffLine();
      }

   }

   @Override
   public void onSuccess(String result) {
      StringBuilder builder = new StringBuilder();
      builder.append("getgetCertification--onSuccess==");
      builder.append(result);
      Log.d("devlog", builder.toString());
      Gson gson = new Gson();
      if (!TextUtils.isEmpty(result)) {
         // The model must be set before fillCompanyInfo runs, because that method is given only
         // the activity and reads from it.
         CertificationCompanyStatusActivity.setModel(this.activity, gson.fromJson(result, CityWideCertificationModel.class));
         CertificationCompanyStatusActivity.fillCompanyInfo(this.activity);
      }

   }
}
