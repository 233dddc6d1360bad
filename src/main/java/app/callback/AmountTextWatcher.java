/*
 * Caps the money field of the publish screen at 12 characters: each change is trimmed and, if
 * longer than 12 while the activity is not initializing, the field is reset to its first 12
 * characters, the cursor is moved to the end and a toast is shown.
 */
package app.callback;

import com.veldato.zhengan.activity.CityWidePublishActivity;

import app.media.SingleTextWatcher;

public class AmountTextWatcher extends SingleTextWatcher {
    public final CityWidePublishActivity activity;

    public AmountTextWatcher(CityWidePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String editable = s.toString().trim();
        int len = editable.length();
        if (len > 12) {
            if (!CityWidePublishActivity.isInitializing(activity)) {
                String newStr = editable.substring(0, 12);
                // setText fires onTextChanged again, but the new text is exactly 12 characters, so
                // the second pass changes nothing.
                CityWidePublishActivity.getEtMoney(activity).setText(newStr);
                CityWidePublishActivity.getEtMoney(activity).setSelection(newStr.length());
                activity.toast("金额最多为12个字符");
            }
        }
    }

}
