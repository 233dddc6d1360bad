/*
 * Decides when a user who is not logged in should see the quick-login dialog, and records when a
 * login happened. checkLoginTime reads the in-memory user and three shared-preference values, and
 * when a prompt is due it posts a ShowQuikLoginDialogEvent on the default EventBus. afterLogin and
 * afterExecution store the current time under QUIKLOGINTIME for later checks to compare against. A
 * single instance is created in the static initializer and returned by getInstance or aspectOf.
 */
package app.aspect;

import android.util.Log;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.ShowQuikLoginDialogEvent;
import com.veldato.module.common.base.BaseApplication;

import app.common.util.SharedPrefs;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.greenrobot.eventbus.EventBus;

/**
 * 登录验证切面
 */
public final class LoginAspect {

    // 实例化实例
    public static LoginAspect instance = null;
    public static Throwable initError;

    static {
        // A failure while creating the instance is kept in initError instead of being thrown, so
        // class loading still succeeds and getInstance can report the cause later.
        try {
            createInstance();
        } catch (Throwable ajc$initFailureCause) {
            initError = ajc$initFailureCause;
        }
    }

    public LoginAspect() {
    }

    public static void createInstance() {
        instance = new LoginAspect();
    }

    public static LoginAspect getInstance() {
        if (instance == null) {
            throw new NoAspectBoundException("com.veldato.module.common.annotation.LoginAspect", initError);
        }
        return instance;
    }

    /**
     * Same instance as getInstance; the name the woven callers use.
     */
    public static LoginAspect aspectOf() {
        return getInstance();
    }

    public final void checkLoginTime(JoinPoint joinPoint) {
        Log.d("LoginAspect", "checkLoginTime enter");
        if (Constant.user != null) {
            // 有值，表示已经登录，因此直接返回
            return;
        } else {
            // 当用户没有登陆，判断当前是否已经阅读服务协议
            if (!SharedPrefs.getBoolean(BaseApplication.getInstance().getApplicationContext(), Constant.policy, false)) {
                return;
            }
            // 判断 QUIKOVERLOOK 标记
            if (SharedPrefs.getBoolean(BaseApplication.getInstance().getApplicationContext(), Constant.QUIKOVERLOOK, false)) {
                return;
            }
            // 判断是否记录过登录时间
            long loginTime = SharedPrefs.getLong(BaseApplication.getInstance().getApplicationContext(), Constant.QUIKLOGINTIME, 0);
            // A stored value of 0 means no login time was ever recorded, so the prompt is
            // requested at once.
            if (loginTime == 0) {
                EventBus.getDefault().post(new ShowQuikLoginDialogEvent());
            } else {
                // Example: a login recorded 10 days ago gives 10, so nothing happens; one recorded
                // 45 days ago gives 45, and the dialog event is posted.
                if (daysBetween(System.currentTimeMillis(), loginTime) < 30) {
                    return;
                } else {
                    EventBus.getDefault().post(new ShowQuikLoginDialogEvent());
                }
            }
        }
    }

    public final void writeLoginTime(JoinPoint joinPoint) {
        Log.d("LoginAspect", "writeLoginTime enter");

        // 记录当前时间
        SharedPrefs.put(BaseApplication.getInstance().getApplicationContext(), Constant.QUIKLOGINTIME, System.currentTimeMillis());
    }

    // 登录请求之后：记录登录时间
    public final void afterLogin(JoinPoint joinPoint) {
        writeLoginTime(joinPoint);
    }

    // 登录回调执行之后：记录登录时间
    public final void afterExecution(JoinPoint joinPoint) {
        writeLoginTime(joinPoint);
    }

    // 计算两个时间之间相差的天数
    public final double daysBetween(Long now, long returnDate) {
        long nowDate = now;

        nowDate = nowDate - returnDate;
        // Integer division truncates before the result becomes a double, so a gap of 29 days 23
        // hours yields 29. Math.abs makes a stored time in the future count the same as one in the
        // past.
        return Math.abs(nowDate) / (1000 * 60 * 60 * 24);
    }
}
