package com.veldato.zhengan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.base.BaseApplication;
import com.veldato.zhengan.debug.HomeApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import app.common.util.AppUtils;
import app.common.util.SharedPrefs;

/**
 * S1 (application start-up) and S2 (debug and tracer guard), on the application the manifest names.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Test
    public void s1_startUpRunsThroughBaseApplicationAndReadsTheUrlSetting() {
        HomeApplication app = (HomeApplication) RuntimeEnvironment.getApplication();
        assertSame(app, BaseApplication.getInstance());
        assertSame(app, AppUtils.getContext());
        // TestApp stored the backend's address in the "url" setting before onCreate ran
        String url = SharedPrefs.getString(app, "url", null);
        assertEquals(TestApp.server.baseUrl(), url);
        assertEquals(url + "APP-MANAGE-SV-4J-PLUS/", Constant.URL);
        assertEquals(url + "CITY-INFO-RELEASE-4J/", Constant.tongchengUrl);
    }

    @Test
    public void s2_guardAnswersFromTheManifestFlagAndTheProcessStatus() {
        HomeApplication app = (HomeApplication) RuntimeEnvironment.getApplication();
        assertFalse(app.isDebuggable());
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(app.isDebuggable());

        // this JVM's own /proc status says TracerPid: 0
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        assertFalse(app.isTracerAttached());
        // a process with no status file counts as not traced
        ShadowProcess.setPid(Integer.MAX_VALUE);
        assertFalse(app.isTracerAttached());
    }
}
