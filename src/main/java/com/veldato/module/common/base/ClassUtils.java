/*
 * Finds and instantiates classes by scanning the app's own dex files at runtime. getSourcePaths
 * collects the APK, extracted secondary dex archives on VMs without native multidex, and Instant
 * Run dex files. getFileNameByPackageName opens each path with DexFile and keeps the entry names
 * that contain a given string. getObjectsWithInterface loads those classes and creates an instance
 * of each concrete implementation of an interface through its no-argument constructor.
 */
package com.veldato.module.common.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.Keep;
import android.util.Log;

import app.common.util.AppUtils;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Keep
public class ClassUtils {
    public static final String TAG = "ClassUtils";
    public static final String EXTRACTED_NAME_EXT = ".classes";
    public static final String EXTRACTED_SUFFIX = ".zip";
    public static final String SECONDARY_FOLDER_NAME;
    public static final String PREFS_FILE = "multidex.version";
    public static final String KEY_DEX_NUMBER = "dex.number";
    public static final int VM_WITH_MULTIDEX_VERSION_MAJOR = 2;
    public static final int VM_WITH_MULTIDEX_VERSION_MINOR = 1;

    // Scans every dex file of the app for class names containing the given package name
    public static List<String> getFileNameByPackageName(Context context, String packageName) throws PackageManager.NameNotFoundException, IOException {
        List<String> classNames = new ArrayList();
        Iterator pathIterator = getSourcePaths(context).iterator();

        while(pathIterator.hasNext()) {
            String path = (String)pathIterator.next();
            DexFile dexfile = null;

            try {
                if (path.endsWith(".zip")) {
                    // Extracted archives are zips, which loadDex must optimise into an output
                    // file: the path with ".tmp" appended. Plain paths such as the APK are opened
                    // directly.
                    dexfile = DexFile.loadDex(path, path + ".tmp", 0);
                } else {
                    dexfile = new DexFile(path);
                }

                Enumeration entries = dexfile.entries();

                while(entries.hasMoreElements()) {
                    String className = (String)entries.nextElement();
                    if (className.contains(packageName)) {
                        classNames.add(className);
                    }
                }
            } catch (Throwable e) {
                Log.e("ClassUtils", "Scan map file in dex files made error.", e);
            } finally {
                // Each DexFile is closed whether or not scanning succeeded; an error on close is
                // ignored.
                if (null != dexfile) {
                    try {
                        dexfile.close();
                    } catch (Throwable ignored) {
                        ;
                    }
                }

            }
        }

        return classNames;
    }

    public static SharedPreferences getMultiDexPreferences(Context context) {
        // 0 is MODE_PRIVATE and 4 is MODE_MULTI_PROCESS, used from API 11 onward.
        return context.getSharedPreferences("multidex.version", Build.VERSION.SDK_INT < 11 ? 0 : 4);
    }

    /**
     * Each match needs a public no-argument constructor. Any exception, such as a class that fails
     * to load or lacks that constructor, ends the scan and returns only the instances created so
     * far; an empty result is logged, never returned as null.
     */
    public static <T> List<T> getObjectsWithInterface(Context context, Class<T> interfaceClazz, String packageName) {
        List<T> lists = new ArrayList();

        try {
            List<String> classNameList = getFileNameByPackageName(context, packageName);
            Iterator classNameIterator = classNameList.iterator();

            while(classNameIterator.hasNext()) {
                String className = (String)classNameIterator.next();
                Class<?> clazz = Class.forName(className);
                // Excludes the interface itself and any other interface, keeping only classes that
                // implement it.
                if (interfaceClazz.isAssignableFrom(clazz) && !interfaceClazz.equals(clazz) && !clazz.isInterface()) {
                    lists.add((T) Class.forName(className).getConstructor().newInstance());
                }
            }

            if (lists.size() == 0) {
                Log.e("ClassUtils", "No files were found, check your configuration please!");
            }
        } catch (Exception e) {
            e.getStackTrace();
            Log.e("ClassUtils", "getObjectsWithInterface error, " + e.getMessage());
        }

        return lists;
    }

    public static List<String> getSourcePaths(Context context) throws PackageManager.NameNotFoundException, IOException {
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        File sourceApk = new File(applicationInfo.sourceDir);
        List<String> sourcePaths = new ArrayList();
        sourcePaths.add(applicationInfo.sourceDir);
        // Example: for an APK named base.apk with dex.number 3 stored in the preferences, the loop
        // adds base.apk.classes2.zip and base.apk.classes3.zip from
        // dataDir/code_cache/secondary-dexes. Numbering starts at 2 because the first dex is
        // inside the APK.
        String extractedFilePrefix = sourceApk.getName() + ".classes";
        // When the VM loads every dex from the APK itself, the APK path alone covers all classes,
        // so extracted archives are only looked for otherwise.
        if (!isVMMultidexCapable()) {
            int totalDexNumber = getMultiDexPreferences(context).getInt("dex.number", 1);
            File dexDir = new File(applicationInfo.dataDir, SECONDARY_FOLDER_NAME);

            for(int secondaryNumber = 2; secondaryNumber <= totalDexNumber; ++secondaryNumber) {
                String fileName = extractedFilePrefix + secondaryNumber + ".zip";
                File extractedFile = new File(dexDir, fileName);
                if (!extractedFile.isFile()) {
                    // A missing archive aborts the whole path list. getObjectsWithInterface
                    // catches this and returns whatever it had collected so far.
                    throw new IOException("Missing extracted secondary dex file '" + extractedFile.getPath() + "'");
                }

                sourcePaths.add(extractedFile.getAbsolutePath());
            }
        }

        if (AppUtils.isInstantRun()) {
            sourcePaths.addAll(tryLoadInstantRunDexFile(applicationInfo));
        }

        return sourcePaths;
    }

    public static boolean isVMMultidexCapable() {
        boolean isMultidexCapable = false;

        try {
            if (isYunOS()) {
                // On YunOS the SDK level decides, with 21 as the threshold. A missing or
                // non-numeric value throws, is caught below, and leaves false.
                int version = Integer.valueOf(System.getProperty("ro.build.version.sdk"));
                isMultidexCapable = version >= 21;
                return isMultidexCapable;
            }

            String versionString = System.getProperty("java.vm.version");
            if (versionString != null) {
                // Examples: "2.1.0" gives major 2 and minor 1, so it counts as capable; "1.6.0"
                // gives major 1, so it does not. A string that doesn't match the pattern leaves
                // false.
                Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)(\\.\\d+)?").matcher(versionString);
                if (matcher.matches()) {
                    try {
                        int major = Integer.parseInt(matcher.group(1));
                        int minor = Integer.parseInt(matcher.group(2));
                        isMultidexCapable = major > 2 || major == 2 && minor >= 1;
                    } catch (NumberFormatException ignored) {
                        ;
                    }
                }
            }
        } catch (Exception ignored) {
            ;
        }

        return isMultidexCapable;
    }

    public static boolean isYunOS() {
        try {
            String version = System.getProperty("ro.yunos.version");
            String vmName = System.getProperty("java.vm.name");
            return vmName != null && vmName.toLowerCase().contains("lemur") || null != version && version.trim().length() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Works like the single-package overload, scanning once per string. A class whose name
     * contains several of the strings is instantiated once per matching string, and an exception
     * stops all remaining strings.
     */
    public static <T> List<T> getObjectsWithInterface(Context context, Class<T> interfaceClazz, List<String> packageNames) {
        List<T> lists = new ArrayList();

        try {
            Iterator packageIterator = packageNames.iterator();

            while(packageIterator.hasNext()) {
                String packageName = (String)packageIterator.next();
                List<String> classNameList = getFileNameByPackageName(context, packageName);
                Iterator classNameIterator = classNameList.iterator();

                while(classNameIterator.hasNext()) {
                    String className = (String)classNameIterator.next();
                    Class<?> clazz = Class.forName(className);
                    if (interfaceClazz.isAssignableFrom(clazz) && !interfaceClazz.equals(clazz) && !clazz.isInterface()) {
                        lists.add((T) Class.forName(className).getConstructor().newInstance());
                    }
                }
            }

            if (lists.size() == 0) {
                Log.e("ClassUtils", "No files were found, check your configuration please!");
            }
        } catch (Exception e) {
            e.getStackTrace();
            Log.e("ClassUtils", "getObjectsWithInterface error, " + e.getMessage());
        }

        return lists;
    }

    public static List<String> tryLoadInstantRunDexFile(ApplicationInfo applicationInfo) {
        List<String> instantRunSourcePaths = new ArrayList();
        // From API 21, the split APK paths are added when present. Otherwise the Instant Run
        // runtime's Paths class is looked up by reflection to find its dex directory.
        if (Build.VERSION.SDK_INT >= 21 && null != applicationInfo.splitSourceDirs) {
            instantRunSourcePaths.addAll(Arrays.asList(applicationInfo.splitSourceDirs));
        } else {
            try {
                Class<?> pathsClass = Class.forName("com.android.tools.fd.runtime.Paths");
                Method getDexFileDirectory = pathsClass.getMethod("getDexFileDirectory", new Class[]{String.class});
                String instantRunDexPath = (String)getDexFileDirectory.invoke((Object)null, applicationInfo.packageName);
                File instantRunFilePath = new File(instantRunDexPath);
                if (instantRunFilePath.exists() && instantRunFilePath.isDirectory()) {
                    // Only regular files ending in ".dex" are kept. Any failure, including the
                    // Paths class being absent, leaves the list empty.
                    File[] dexFiles = instantRunFilePath.listFiles();
                    int count = dexFiles.length;

                    for(int index = 0; index < count; ++index) {
                        File file = dexFiles[index];
                        if (null != file && file.exists() && file.isFile() && file.getName().endsWith(".dex")) {
                            instantRunSourcePaths.add(file.getAbsolutePath());
                        }
                    }
                }
            } catch (Exception ignored) {
                ;
            }
        }

        return instantRunSourcePaths;
    }

    static {
        SECONDARY_FOLDER_NAME = "code_cache" + File.separator + "secondary-dexes";
    }
}
