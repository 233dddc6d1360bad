/*
 * Tracks whether the nickname field differs from the nickname text stored on MineInfoActivity. It
 * shows the finish view while there is an edit to save and hides it otherwise.
 */
package app.callback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.veldato.zhengan.activity.MineInfoActivity;

public class MineInfoNicknameWatcher implements TextWatcher {
    public final MineInfoActivity mineInfoActivity;

    public MineInfoNicknameWatcher(MineInfoActivity mineInfoActivity) {
        this.mineInfoActivity = mineInfoActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The view hides only when the text matches the stored nickname again and no age edit is
        // pending. A match during an age edit still marks the nickname as edited.
        if (MineInfoActivity.getNicknameText(mineInfoActivity).contentEquals(s) && !MineInfoActivity.isEditingAge(mineInfoActivity)) {
            MineInfoActivity.setEditingNickname(mineInfoActivity, false);
            MineInfoActivity.getFinishView(mineInfoActivity).setVisibility(View.GONE);
        } else {
            MineInfoActivity.setEditingNickname(mineInfoActivity, true);
            MineInfoActivity.getFinishView(mineInfoActivity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
