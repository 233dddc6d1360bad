package app.ui.handlers;

import android.view.View;
import android.widget.PopupWindow;

import com.veldato.zhengan.widget.ShareView;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    private final ShareView shareView;

    public PopupDismissListener(ShareView shareView) {
        this.shareView = shareView;
    }

    @Override
    public void onDismiss() {
        // The text-size panel replaces the share grid inside the popup; the next show starts with
        // the grid again.
        if (shareView.textSizeSeekbar != null) {
            shareView.textSizeSeekbar.setVisibility(View.GONE);
        }
        if (shareView.contentlayout != null) {
            shareView.contentlayout.setVisibility(View.VISIBLE);
        }
    }
}
