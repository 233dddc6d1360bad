/*
 * Application subclass that sets up the process at startup and passes lifecycle callbacks on to
 * module delegates. attachBaseContext installs MultiDex first. onCreate then publishes the static
 * instance, starts logging and utilities, finds IApplicationDelegate implementations by scanning
 * dex files through ClassUtils and calls each one's onCreate. After that it starts the SDK layer,
 * applies saved endpoint overrides to Constant, hides the hidden-API dialog and configures screen
 * adaptation. The memory and terminate callbacks forward to the same delegate list, so they rely
 * on onCreate having filled it.
 */
package com.veldato.module.common.base;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.veldato.module.common.Model.Constant;

import app.common.util.AppUtils;
import app.common.util.SharedPrefs;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import app.startup.SdkInitializer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;

public class BaseApplication extends Application {

    /**
     * Filled in onCreate. ClassUtils returns an empty list rather than null when discovery fails,
     * so the forwarding loops below still run safely with no delegates.
     */
    public List<IApplicationDelegate> delegates;

    /**
     * Assigned at the start of onCreate, so getInstance returns null before then, including during
     * attachBaseContext.
     */
    public static BaseApplication sInstance;

    public static BaseApplication getInstance() {
        return sInstance;
    }


    // Marks the hidden API warning as already shown so the system dialog does not appear
    public final void disableHiddenApiWarning() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            Class<?> vmRuntimeClass = Class.forName("android.app.ActivityThread");
            // currentActivityThread is static, so it is invoked with a null receiver; it returns
            // the process's thread object, whose field is then set.
            Method currentActivityThreadMethod = vmRuntimeClass.getDeclaredMethod("currentActivityThread");
            currentActivityThreadMethod.setAccessible(true);
            Object vmRuntime = currentActivityThreadMethod.invoke(null);
            Field disableField = vmRuntimeClass.getDeclaredField("mHiddenApiWarningShown");
            disableField.setAccessible(true);
            disableField.setBoolean(vmRuntime, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Turns on per-fragment adaptation, so fragments implementing CustomAdapt, such as
     * BaseFragment, supply their own design size; both dp and sp units are scaled.
     */
    public final void initAutoSize(){
        AutoSizeConfig.getInstance()
                .setCustomFragment(true)
                .getUnitsManager()
                .setSupportDP(true)
                .setSupportSP(true);
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
           // Runs before onCreate, so classes held in secondary dex files can be loaded by the
           // time delegates are discovered and instantiated.
           MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before anything else, so the delegates and utilities started below can reach the
        // application through getInstance.
        sInstance = this;
        Logger.init("pattern").logLevel(LogLevel.FULL);
        AppUtils.init(this);
        // Creates an instance of each concrete class whose dex entry name contains the given
        // string and implements IApplicationDelegate. The order follows the dex entries, and each
        // delegate's onCreate runs before the SDK and URL setup below.
        delegates = ClassUtils.getObjectsWithInterface(this, IApplicationDelegate.class, "com.guiying.module");
        for (IApplicationDelegate delegate : delegates) {
            delegate.onCreate();
        }


        SdkInitializer.init(this);


        // A saved value replaces the compiled-in Constant field only when its key exists. The url
        // key feeds two fields, each with its own path suffix appended.
        if(SharedPrefs.getString(getApplicationContext(), "url", null) != null){
            Constant.URL = SharedPrefs.getString(getApplicationContext(), "url", "https://main.example/")+"APP-MANAGE-SV-4J-PLUS/";
            Constant.tongchengUrl =  SharedPrefs.getString(getApplicationContext(), "url", "https://main.example/")+"CITY-INFO-RELEASE-4J/";
        }
        if(SharedPrefs.getString(getApplicationContext(), "wenzhengUrl" ,null) != null){
            Constant.wenzhengUrl = SharedPrefs.getString(getApplicationContext(),  "wenzhengUrl", "http://politics.example/#/?");
        }
        if(SharedPrefs.getString(getApplicationContext(), "gangchangUrl" ,null) != null){
            Constant.gangchangUrl = SharedPrefs.getString(getApplicationContext(),  "gangchangUrl", "http://market.example/#/?");
        }
        if(SharedPrefs.getString(getApplicationContext(), "huatiUrl" ,null) != null){
            Constant.huatiUrl = SharedPrefs.getString(getApplicationContext(),  "huatiUrl", "http://topic.example/#/?");
        }
        disableHiddenApiWarning();

        initAutoSize();
    }




    @Override
    public void onLowMemory() {
        super.onLowMemory();
        for (IApplicationDelegate delegate : delegates) {
            delegate.onLowMemory();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        for (IApplicationDelegate delegate : delegates) {
            delegate.onTerminate();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        for (IApplicationDelegate delegate : delegates) {
            delegate.onTrimMemory(level);
        }
    }

}
