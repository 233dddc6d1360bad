package app.core.lib.common.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;

import app.aspect.LoginAspect;

/**
 * 版本检查切面：MainActivity.checkVersion（每次启动获得权限后）执行完后检查是否弹出快捷登录框
 */
public final class VersionCheckAspect {

    public static VersionCheckAspect instance = null;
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
        instance = new VersionCheckAspect();
    }

    /**
     * Throws rather than returning null when the static creation failed.
     */
    public static VersionCheckAspect aspectOf() {
        if (instance == null) {
            throw new NoAspectBoundException("app.core.lib.common.aspect.VersionCheckAspect", initError);
        }
        return instance;
    }

    // 版本检查之后：按登录切面的规则（未登录、已同意隐私政策、未勾选不再提示、距上次30天以上）提示快捷登录
    public final void afterCheckVersion(JoinPoint joinPoint) {
        LoginAspect.getInstance().checkLoginTime(joinPoint);
    }
}
