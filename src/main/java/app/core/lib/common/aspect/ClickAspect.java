package app.core.lib.common.aspect;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.base.BaseApplication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;

import app.aspect.StatisticsAspect;
import app.device.info.util.DeviceIdUtil;

/**
 * 点击切面：用户在隐私政策对话框点了同意（MainActivity.onClick）之后，取设备标识并上报使用统计
 */
public final class ClickAspect {

    public static ClickAspect instance = null;
    /**
     * Keeps the failure from the static block; aspectOf passes it on as the cause.
     */
    public static Throwable initError;

    static {
        try {
            createInstance();
        } catch (Throwable e) {
            initError = e;
        }
    }

    public static void createInstance() {
        instance = new ClickAspect();
    }

    /**
     * Throws rather than returning null when the static creation failed.
     */
    public static ClickAspect aspectOf() {
        if (instance == null) {
            throw new NoAspectBoundException("app.core.lib.common.aspect.ClickAspect", initError);
        }
        return instance;
    }

    // 同意隐私政策之后：设备标识只在同意后读取（之前的启动在MainActivity.initData中读取），再上报使用情况
    public final void afterClick(JoinPoint joinPoint) {
        if (Constant.deviceId == null) {
            Constant.deviceId = DeviceIdUtil.getDeviceId(BaseApplication.getInstance().getApplicationContext());
        }
        StatisticsAspect.getInstance().reportUsage(joinPoint);
    }
}
