/*
 * Caps the business-hours field of the publish screen at 20 characters: each change is trimmed
 * and, if longer than 20 while the activity is not initializing, the field is reset to its first
 * 20 characters, the cursor is put at the end and a toast is shown.
 */
package app.callback;

import com.veldato.zhengan.activity.CityWidePublishActivity;

import app.media.SingleTextWatcher;

public class BusinessHoursTextWatcher extends SingleTextWatcher {
    public final CityWidePublishActivity activity;

    public BusinessHoursTextWatcher(CityWidePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String editable = s.toString().trim();
        int len = editable.length();
        if (len > 20) {
            if (!CityWidePublishActivity.isInitializing(activity)) {
                String newStr = editable.substring(0, 20);
                CityWidePublishActivity.getEtBusinessHours(activity).setText(newStr);
                CityWidePublishActivity.getEtBusinessHours(activity).setSelection(newStr.length());
                activity.toast("营业时间最多为20个字符");
            }
        }
    }

}
