/*
 * Limits the description field of the publish screen to 500 characters and keeps a counter label
 * in the form "n/500" up to date on every change.
 */
package app.callback;

import com.veldato.zhengan.activity.CityWidePublishActivity;

import app.media.SingleTextWatcher;

public class DescriptionTextWatcher extends SingleTextWatcher {
    public final CityWidePublishActivity activity;

    public DescriptionTextWatcher(CityWidePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int len;
        String s2 = "0/500";
        // Null or empty input takes the else branch with len 0 and keeps the default "0/500"; for
        // text such as "  abc " the trimmed length 3 gives "3/500".
        if (s != null && !s.toString().equals("")) {
            String str = s.toString().trim();
            len = str.length();
            s2 = str.length() + "/500";
        } else {
            len = 0;
        }
        // While the activity is initializing, over-long text is left in place and the label shows
        // its real count, for example "612/500".
        if (len > 500) {
            if (!CityWidePublishActivity.isInitializing(activity)) {
                String newStr = s.toString().trim().substring(0, 500);
                CityWidePublishActivity.getEtExplain(activity).setText(newStr);
                CityWidePublishActivity.getEtExplain(activity).setSelection(newStr.length());
                s2 = "500/500";
                activity.toast("说明最多为500个字符");
            }
        }
        CityWidePublishActivity.getTvTip(activity).setText(s2);
    }


}
