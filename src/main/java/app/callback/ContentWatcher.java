package app.callback;

import android.text.Editable;

import com.veldato.zhengan.activity.CreateRevelationActivity;

import app.media.AfterTextWatcher;

/**
 * Caps the content field at 300 trimmed characters. For example, 301 typed characters keep the
 * first 300.
 */
public class ContentWatcher extends AfterTextWatcher {
    public final CreateRevelationActivity activity;

    public ContentWatcher(CreateRevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String trim = editable.toString().trim();
        if (trim.length() > 300) {
            String substring = trim.substring(0, 300);
            // The text is rewritten trimmed. Surrounding spaces go, and this watcher runs again
            // without cutting.
            CreateRevelationActivity.getContentEdit(this.activity).setText(substring);
            CreateRevelationActivity.getContentEdit(this.activity).setSelection(substring.length());
            activity.toast("字数不能超过300");
        }
    }
}
