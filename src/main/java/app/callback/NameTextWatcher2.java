/*
 * Caps the name field of the publish screen at 10 characters: each change is trimmed and, if
 * longer than 10 while the activity is not initializing, the field is reset to its first 10
 * characters, the cursor is put at the end and a toast is shown.
 */
package app.callback;

import com.veldato.zhengan.activity.CityWidePublishActivity;

import app.media.SingleTextWatcher;

public class NameTextWatcher2 extends SingleTextWatcher {
    public final CityWidePublishActivity activity;

    public NameTextWatcher2(CityWidePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String editable = s.toString().trim();
        int len = editable.length();
        if (len > 10) {
            if (!CityWidePublishActivity.isInitializing(activity)) {
                String newStr = editable.substring(0, 10);
                CityWidePublishActivity.getEtName(activity).setText(newStr);
                CityWidePublishActivity.getEtName(activity).setSelection(newStr.length());
                activity.toast("名称最多为10个字符");
            }
        }
    }

}
