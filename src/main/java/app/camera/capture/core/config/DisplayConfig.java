package app.camera.capture.core.config;

import com.yuyh.library.imgsel.config.ISCameraConfig;

/**
 * 拍照配置：是否裁剪、裁剪比例和输出尺寸
 */
public class DisplayConfig {
    public final boolean needCrop;
    public final int aspectX;
    public final int aspectY;
    public final int outputX;
    public final int outputY;

    public DisplayConfig(Builder builder) {
        this.needCrop = builder.needCrop;
        this.aspectX = builder.aspectX;
        this.aspectY = builder.aspectY;
        this.outputX = builder.outputX;
        this.outputY = builder.outputY;
    }

    /**
     * The same options in the form the camera library takes.
     */
    public ISCameraConfig toCameraConfig() {
        return new ISCameraConfig.Builder()
                .needCrop(needCrop)
                .cropSize(aspectX, aspectY, outputX, outputY)
                .build();
    }

    public static class Builder {
        public boolean needCrop = false;
        public int aspectX = 1;
        public int aspectY = 1;
        public int outputX = 400;
        public int outputY = 400;

        public Builder() {
        }

        /**
         * Asks for a crop with the aspect aspectX:aspectY and an output of outputX by outputY
         * pixels, e.g. (1, 1, 200, 200) gives a 200 x 200 square.
         */
        public Builder setCrop(int aspectX, int aspectY, int outputX, int outputY) {
            this.needCrop = true;
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            this.outputX = outputX;
            this.outputY = outputY;
            return this;
        }

        public DisplayConfig build() {
            return new DisplayConfig(this);
        }
    }
}
