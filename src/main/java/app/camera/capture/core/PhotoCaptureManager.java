package app.camera.capture.core;

import android.app.Activity;

import com.yuyh.library.imgsel.ISNav;

import app.camera.capture.core.config.DisplayConfig;

/**
 * 拍照入口：打开相机拍一张照片，照片路径以"result"交给调用页面的onActivityResult
 */
public class PhotoCaptureManager {

    public static final PhotoCaptureManager INSTANCE = new PhotoCaptureManager();

    public PhotoCaptureManager() {
    }

    public static PhotoCaptureManager getInstance() {
        return INSTANCE;
    }

    /**
     * requestCode comes back unchanged to activity.onActivityResult, with the path of the taken
     * photo under the extra "result".
     */
    public void start(Activity activity, DisplayConfig config, int requestCode) {
        ISNav.getInstance().toCameraActivity(activity, config.toCameraConfig(), requestCode);
    }
}
