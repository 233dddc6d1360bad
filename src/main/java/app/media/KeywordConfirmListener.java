/*
 * Click handler for a keyword dialog's confirm view: it trims the typed text, rejects an empty
 * result with a toast, and otherwise passes the trimmed keyword to the listener held by the
 * dialog's builder.
 */
package app.media;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.veldato.zhengan.utils.AddKeyWordDialog;

import app.common.util.StringUtils;
import app.common.util.ToastUtil;
import kotlin.text.StringsKt;

public final class KeywordConfirmListener implements View.OnClickListener {
    public final AddKeyWordDialog $dialog;
    public final EditText $etContent;
    public final TextView $tvOk;

    @Override
    public final void onClick(View v) {
        // Trimming first means input made only of spaces counts as empty and is rejected.
        String keyword = StringsKt.trim(this.$etContent.getText()).toString();
        if (StringUtils.isEmpty(keyword)) {
            ToastUtil.show("\u6807\u7b7e\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        //点击确定
        AddKeyWordDialog.Builder builder = AddKeyWordDialog.getBuilder(this.$dialog);
        // A missing builder or listener silently drops the confirmation.
        if (builder != null) {
            AddKeyWordDialog.OnButtonClickListener listener = builder.getListener();
            if (listener != null) {
                TextView textView = this.$tvOk;
                listener.onConfirm(textView, this.$dialog, keyword);
            }
        }
    }

    public KeywordConfirmListener(AddKeyWordDialog addKeyWordDialog, EditText editText, TextView textView) {
        this.$dialog = addKeyWordDialog;
        this.$etContent = editText;
        this.$tvOk = textView;
    }
}
