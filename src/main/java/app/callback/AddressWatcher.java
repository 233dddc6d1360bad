/*
 * Trims the address field of CreateRevelationActivity back to 100 characters, measured after
 * trimming whitespace at both ends, and warns with a toast.
 */
package app.callback;

import android.text.Editable;

import com.veldato.zhengan.activity.CreateRevelationActivity;

import app.media.AfterTextWatcher;

public class AddressWatcher extends AfterTextWatcher {
    public final CreateRevelationActivity activity;

    public AddressWatcher(CreateRevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String trim = editable.toString().trim();
        if (trim.length() > 100) {
            String substring = trim.substring(0, 100);
            // setText runs this watcher again, but the 100-character text passes the check, so it
            // does not loop.
            CreateRevelationActivity.getAddressEdit(this.activity).setText(substring);
            CreateRevelationActivity.getAddressEdit(this.activity).setSelection(substring.length());
            activity.toast("字数不能超过100");
        }
    }
}
