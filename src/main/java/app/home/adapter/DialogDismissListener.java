/*
 * Dismisses the alert dialog it was built with whenever the view it is attached to is clicked.
 */
package app.home.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener{

    private final HomeAdapter3 adapter;
    private final AlertDialog alertDialog;

    public DialogDismissListener(HomeAdapter3 adapter, AlertDialog alertDialog){
        this.adapter=adapter;
        this.alertDialog=alertDialog;
    }
    @Override
    public void onClick(View view) {
        this.alertDialog.dismiss();
    }

}
