/*
 * Tracks whether the signature field differs from the signature text stored on MineInfoActivity
 * and toggles the finish view to match.
 */
package app.callback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.veldato.zhengan.activity.MineInfoActivity;

public class MineInfoSignatureWatcher implements TextWatcher {
    public final MineInfoActivity mineInfoActivity;

    public MineInfoSignatureWatcher(MineInfoActivity mineInfoActivity) {
        this.mineInfoActivity = mineInfoActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The view hides only when the text equals the stored signature and no nickname edit is
        // pending. Otherwise the signature counts as edited and the view shows, so typing back the
        // old text during a nickname edit keeps it visible.
        if (MineInfoActivity.getSignatureText(this.mineInfoActivity).contentEquals(s) && !MineInfoActivity.isEditingNickname(mineInfoActivity)) {
            MineInfoActivity.setEditingSignature(this.mineInfoActivity, false);
            MineInfoActivity.getFinishView(mineInfoActivity).setVisibility(View.GONE);
        } else {
            MineInfoActivity.setEditingSignature(this.mineInfoActivity, true);
            MineInfoActivity.getFinishView(mineInfoActivity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
