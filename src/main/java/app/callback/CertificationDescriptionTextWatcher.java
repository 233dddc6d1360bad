/*
 * Keeps a live "n/200" counter for the explanation input of CertificationPersonalActivity. Unless
 * the activity reports a new submission, text longer than 200 trimmed characters is cut back to
 * 200 with a toast.
 */
package app.callback;

import com.veldato.zhengan.activity.CertificationPersonalActivity;

import app.media.SingleTextWatcher;

public class CertificationDescriptionTextWatcher extends SingleTextWatcher {
   public final CertificationPersonalActivity activity;

   public CertificationDescriptionTextWatcher(CertificationPersonalActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onTextChanged(CharSequence text, int start, int before, int count) {
      String counter;
      // The counter uses the trimmed length, so an input of three spaces still shows "0/200".
      if (text != null && text.toString().length() != 0) {
         String trimmed = text.toString().trim();
         counter = trimmed.length() + "/200";
         // Example: 205 characters become the first 200, the cursor moves to the end and the
         // counter reads "200/200". The setText call fires this watcher again, but the length is
         // then 200 and this branch is skipped.
         if (trimmed.length() > 200 && !CertificationPersonalActivity.isNewSubmission(this.activity)) {
            text = trimmed.substring(0, 200);
            CertificationPersonalActivity.getExplainInput(this.activity).setText(text);
            CertificationPersonalActivity.getExplainInput(this.activity).setSelection(text.length());
            this.activity.toast("说明不能超过200个字符");
            counter = "200/200";
         }
      } else {
         counter = "0/200";
      }

      CertificationPersonalActivity.getHintText(this.activity).setText(counter);
   }
}
