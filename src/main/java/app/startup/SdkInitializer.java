package app.startup;

import com.veldato.module.common.base.BaseApplication;

/**
 * Start-up hook for outside SDKs. The SDKs this app uses start where they are needed (push in
 * MainActivity, Weibo in ShareView), so nothing is left to start here.
 */
public class SdkInitializer {

    public static void init(BaseApplication application) {
    }
}
