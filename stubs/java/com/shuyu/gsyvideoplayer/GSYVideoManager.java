// Stand-in for GSYVideoPlayer's GSYVideoManager (not served): no player ever opens a full-screen window here, so there is none to leave.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

public class GSYVideoManager {

    /**
     * Returns true when a full-screen player was closed (and so the back press is used up).
     */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }
}
