/*
 * A dialog button listener that ignores the click; it keeps the adapter it is given but does not
 * use it.
 */
package app.home.adapter;

import android.content.DialogInterface;

public class NoOpDialogListener implements DialogInterface.OnClickListener {
    public final CommentAdapter commentAdapter;

    public NoOpDialogListener(CommentAdapter commentAdapter) {
        this.commentAdapter = commentAdapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
