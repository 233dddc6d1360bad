package app.ui.handlers;

import com.veldato.module.common.widget.ResponseOnTouch;
import com.veldato.zhengan.widget.ShareView;

import org.greenrobot.eventbus.EventBus;

import app.common.event.FontChangeEvent;
import app.common.util.SharedPrefs;

public final class TextSizeTouchListener implements ResponseOnTouch {

    private final ShareView shareView;

    public TextSizeTouchListener(ShareView shareView) {
        this.shareView = shareView;
    }

    @Override
    public void onTouchResponse(int progress) {
        // Stops 0 to 3 (小, 中, 大, 最大) are stored as "textfont" "1" to "4", the values ShareView
        // reads back; the open web page applies the new size on FontChangeEvent.
        String font = String.valueOf(progress + 1);
        SharedPrefs.putString(shareView.getContext(), "textfont", font);
        EventBus.getDefault().post(new FontChangeEvent(font));
    }
}
