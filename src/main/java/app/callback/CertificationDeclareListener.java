/*
 * Receives the result of a certification declaration request. A non-empty raw response string goes
 * straight to CertificationDeclareActivity.setActivityData, unparsed. A failure shows the offline
 * view only when no network is connected.
 */
package app.callback;

import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.zhengan.activity.CertificationDeclareActivity;

import app.common.util.StringUtils;

public class CertificationDeclareListener implements DisposeDataListener {
   public final CertificationDeclareActivity activity;

   public CertificationDeclareListener(CertificationDeclareActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFailure(String message) {
      if (!CertificationDeclareActivity.isNetConnected(this.activity)) {
         this.activity.showOffLine();
      }

   }

   @Override
   public void onSuccess(String result) {
      // Null or empty results are dropped, and the activity's data stays as it was.
      if (!StringUtils.isEmpty(result)) {
         CertificationDeclareActivity.setActivityData(this.activity, result);
      }

   }
}
