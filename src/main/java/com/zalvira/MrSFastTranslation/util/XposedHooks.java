package com.zalvira.MrSFastTranslation.util;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

public class XposedHooks {
    public static Boolean isSystemApp(XC_LoadPackage.LoadPackageParam param) {
        return (param.appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public static void hookAllConstructors(
            Class<?> hookClass, XC_MethodHook callback) {
        try {
            XposedBridge.hookAllConstructors(hookClass, callback);
        } catch (Throwable err) {
            LogStubs.logMessage(Log.getStackTraceString(err));
        }
    }

    public static void hookAllMethods(
            Class<?> hookClass, String methodName, XC_MethodHook callback) {
        try {
            XposedBridge.hookAllMethods(hookClass, methodName, callback);
        } catch (Throwable err) {
            LogStubs.logMessage(Log.getStackTraceString(err));
        }
    }

    public static void findAndHookMethod(
            Class<?> clazz, String methodName, Object... parameterTypesAndCallback) {
        try {
            XposedHelpers.findAndHookMethod(clazz, methodName, parameterTypesAndCallback);
        } catch (Throwable err) {
            LogStubs.logMessage(Log.getStackTraceString(err));
        }
    }

    public static void hookAllConstructors(
            String className, ClassLoader classLoader, XC_MethodHook callback) {
        try {
            XposedBridge.hookAllConstructors(XposedHelpers.findClass(className, classLoader), callback);
        } catch (Throwable err) {
            LogStubs.logMessage(Log.getStackTraceString(err));
        }
    }

    public static void hookAllMethods(
            String className, ClassLoader classLoader, String methodName, XC_MethodHook callback) {
        try {
            XposedBridge.hookAllMethods(XposedHelpers.findClass(className, classLoader),
                    methodName, callback);
        } catch (Throwable err) {
            LogStubs.logMessage(Log.getStackTraceString(err));
        }
    }

    public static void findAndHookMethod(
            String className, ClassLoader classLoader, String methodName,
            Object... parameterTypesAndCallback) {
        try {
            XposedHelpers.findAndHookMethod(className, classLoader, methodName,
                    parameterTypesAndCallback);
        } catch (Throwable err) {
            LogStubs.logMessage(Log.getStackTraceString(err));
        }
    }
}
