package app.callback;

import android.text.Editable;

import com.veldato.zhengan.activity.CreateRevelationActivity;

import app.media.AfterTextWatcher;

/**
 * Caps the phone field at 11 trimmed characters. For example, 12 digits keep the first 11.
 */
public class PhoneWatcher extends AfterTextWatcher {
    public final CreateRevelationActivity activity;

    public PhoneWatcher(CreateRevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String trim = editable.toString().trim();
        if (trim.length() > 11) {
            String substring = trim.substring(0, 11);
            // The field is rewritten; this watcher runs again but the text is within 11.
            CreateRevelationActivity.getPhoneEdit(this.activity).setText(substring);
            CreateRevelationActivity.getPhoneEdit(this.activity).setSelection(substring.length());
            activity.toast("手机号码不能超过11位");
        }
    }
}
