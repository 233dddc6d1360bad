/*
 * Recolours the two buttons of the delete dialog once it is shown: the positive one gets the red
 * style background and the negative one the light blue style, both with white text.
 */
package app.home.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;

import com.veldato.zhengan.R;

/**
 * 设置Dialog的两个按钮的颜色和字体颜色
 */
public class DialogButtonColorListener implements DialogInterface.OnShowListener {

    public final CommentAdapter adapter;
    public final AlertDialog dialog;

    public DialogButtonColorListener(CommentAdapter adapter, AlertDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface arg0) {
        // This runs in onShow because AlertDialog creates its buttons only when shown; called
        // earlier, getButton can return null. The callback argument is ignored in favour of the
        // stored dialog.
        Button btnPositive = dialog.getButton(dialog.BUTTON_POSITIVE);
        btnPositive.setBackgroundColor(CommentAdapter.getContext(adapter).getResources().getColor(R.color.red_style));
        btnPositive.setTextColor(Color.WHITE);
        Button btnNegative = dialog.getButton(dialog.BUTTON_NEGATIVE);
        btnNegative.setBackgroundColor(CommentAdapter.getContext(adapter).getResources().getColor(R.color.blue_light_first_style));
        btnNegative.setTextColor(Color.WHITE);
    }
}
