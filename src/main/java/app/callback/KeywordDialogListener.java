/*
 * Handles the two buttons of the add-keyword dialog for CityWidePublishActivity. Cancel only
 * dismisses the dialog; confirm passes the entered keywords to the activity and then dismisses it.
 */
package app.callback;

import android.app.Dialog;
import android.view.View;

import com.veldato.zhengan.activity.CityWidePublishActivity;
import com.veldato.zhengan.utils.AddKeyWordDialog;

public class KeywordDialogListener implements AddKeyWordDialog.OnKeywordDialogListener {

    private final CityWidePublishActivity activity;

    public KeywordDialogListener(CityWidePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelClick(View v, Dialog dialog, String keyWords) {
        dialog.dismiss();
    }

    @Override
    public void onConfirmClick(View v, Dialog dialog, String keyWords) {

        // The keywords are added to the activity before the dialog is dismissed.
        CityWidePublishActivity.addKeyword(activity, keyWords);

        dialog.dismiss();
    }
}
