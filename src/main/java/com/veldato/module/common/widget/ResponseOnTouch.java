package com.veldato.module.common.widget;

/**
 * Told by CustomSeekbar which stop the user chose (0 for the first label).
 */
public interface ResponseOnTouch {
    void onTouchResponse(int progress);
}
