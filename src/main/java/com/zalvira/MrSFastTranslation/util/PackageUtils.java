package com.zalvira.MrSFastTranslation.util;

import android.app.AppOpsManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.StringDecoder;

import java.lang.reflect.Method;
import java.util.List;

public class PackageUtils {
    public static int getVersionCode(Context ctx, String packagename){
        int versionCode = 1;
        try {
            versionCode = ctx.getPackageManager().getPackageInfo(packagename, 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        return versionCode;
    }

    public static Boolean runPackageCommand(Context context, String string){
        String command = StringDecoder.decode(new byte[]{}, "") + string + "\n";
        return ShellExecutor.runCommand(command, true, true).exitCode == 0;
    }
    static Object invokeOpsMethod(AppOpsManager aom, String methodName, int op, int uid, String callerPackage) {
        Object result = -1;
        Class clazz = aom.getClass();
        try {
            Class[] peramTypes = {int.class, int.class, String.class};
            Object[] peramValues = {op, uid, callerPackage};
            Method method = clazz.getDeclaredMethod(methodName, peramTypes);
            result = method.invoke(aom, peramValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    static String getOwnPackageName(Context activity) throws PackageManager.NameNotFoundException {
        PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        return info.packageName;
    }
    public static String findActivityName(Context context, String pname){
        String strActivityName = null;
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), null);
        intent.addCategory(StringDecoder.decode(new byte[]{}, ""));
        List<ResolveInfo> apps =  context.getPackageManager().queryIntentActivities(intent, 0);
        for (int i = 0; i < apps.size(); i++) {
            ResolveInfo info = apps.get(i);
            strActivityName = info.activityInfo.name;
            String name = info.activityInfo.packageName;
            if (name.equals(pname)){
                return strActivityName;
            }
        }
        return null;
    }
    public static String stackTraceToString(Throwable e) {
        StringBuffer sb = new StringBuffer();
        StackTraceElement[] stackArray = e.getStackTrace();
        if (stackArray != null) {
            for (int i = 0; i < stackArray.length; i++) {
                String line = stackArray[i].getClassName() + StringDecoder.decode(new byte[]{}, "") + stackArray[i].getMethodName() + StringDecoder.decode(new byte[]{}, "") + stackArray[i].getFileName() + StringDecoder.decode(new byte[]{}, "") + stackArray[i].getLineNumber() + StringDecoder.decode(new byte[]{}, "");
                sb.append(line + "\n");
            }
        }
        return sb.toString();
    }
    public static void hideLauncherIcon(Context context) {
        PackageManager p = context.getPackageManager();
        ComponentName componentName = new ComponentName(context, context.getClass().getName() + StringDecoder.decode(new byte[]{}, ""));
        p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP); // 隐藏
    }
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
        cm.setPrimaryClip(ClipData.newPlainText(StringDecoder.decode(new byte[]{}, ""), text));
    }
    public static boolean hasAppOpPermission(Context context) {
        return  Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? checkAppOp(context, 24)
                : (context.getApplicationInfo().flags & 0x8000000) == 134217728;
    }
    protected static boolean checkAppOp(Context context, int op) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
            try {
                return AppOpsManager.MODE_ALLOWED == (int) invokeOpsMethod(appOpsManager, StringDecoder.decode(new byte[]{}, ""), op, android.os.Binder.getCallingUid(), getOwnPackageName(context));
            } catch (Exception e) {
                UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, "") + e.toString());
            }
        } else {
            UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, ""));
        }
        return false;
    }
    public static boolean hasPermission(Context context, String permission) {
        PackageManager pm = context.getPackageManager();
        return (PackageManager.PERMISSION_GRANTED == pm.checkPermission(permission, context.getApplicationInfo().packageName));
    }
    public static String[] getInputMethodPackages(Context ctx) {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, ""));
        List<InputMethodInfo> inputMethods = imm.getInputMethodList();
        String[] packagenames = new String[inputMethods.size()];
        for (int i = 0; i < inputMethods.size(); i++) {
            InputMethodInfo method = inputMethods.get(i);
            packagenames[i] = method.getPackageName();
        }
        return packagenames;
    }

    public static Boolean runActivityCheck(Context context, String pname){
        String command = StringDecoder.decode(new byte[]{}, "") + pname + StringDecoder.decode(new byte[]{}, "") + findActivityName(context, pname) + "\n";
        return ShellExecutor.runCommand(command, true, true).exitCode == 0;
    }
    public static String getAppLabel(Context context, String pname){
        String apkName;
        try {
            PackageManager pm = context.getPackageManager();
            apkName = pm.getApplicationLabel(pm.getPackageInfo(pname, 0).applicationInfo).toString();
        }
        catch (PackageManager.NameNotFoundException ex){
            apkName = StringDecoder.decode(new byte[]{}, "");
        }
        return apkName;
    }
    public static void showLauncherIcon(Context context) {
        PackageManager p = context.getPackageManager();
        ComponentName componentName = new ComponentName(context, context.getClass().getName() + StringDecoder.decode(new byte[]{}, ""));
        p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP); // 显示
    }
}
