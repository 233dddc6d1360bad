/*
 * Closes the given AlertDialog when the clicked view is tapped.
 */
package app.home.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    private final HomeBannerAdapter homeAdapter;
    private final AlertDialog dialog;

    public DismissClickListener(HomeBannerAdapter homeAdapter, AlertDialog dialog) {
        this.homeAdapter = homeAdapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
