// Stand-in for the Xposed framework API (the host program): hooking does not patch the runtime here;
// it RECORDS each hook request in XposedBridge.hooks, and a driver playing the framework runs a
// recorded callback with callBefore/callAfter or invokeHooked, as the framework does when the
// hooked method is called.
package de.robv.android.xposed;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class XposedBridge {

    /** One hook request: the class, the method name ("<init>" for constructors), the members found, the callback. */
    public static final class HookRecord {
        public final Class<?> hookClass;
        public final String methodName;
        public final List<Member> members;
        public final XC_MethodHook callback;

        HookRecord(Class<?> hookClass, String methodName, List<Member> members, XC_MethodHook callback) {
            this.hookClass = hookClass;
            this.methodName = methodName;
            this.members = Collections.unmodifiableList(new ArrayList<>(members));
            this.callback = callback;
        }

        @Override
        public String toString() {
            return hookClass.getName() + "#" + methodName + " " + members + " -> " + callback;
        }
    }

    /** Every hook made so far, oldest first. A driver may read and clear it. */
    public static final List<HookRecord> hooks = new CopyOnWriteArrayList<>();

    private XposedBridge() {
    }

    /** Hooks every constructor declared by {@code hookClass}. */
    public static HookRecord hookAllConstructors(Class<?> hookClass, XC_MethodHook callback) {
        List<Member> found = new ArrayList<>();
        Collections.addAll(found, hookClass.getDeclaredConstructors());
        return record(hookClass, "<init>", found, callback);
    }

    /** Hooks every method named {@code methodName} declared by {@code hookClass} (none found: an empty record). */
    public static HookRecord hookAllMethods(Class<?> hookClass, String methodName, XC_MethodHook callback) {
        List<Member> found = new ArrayList<>();
        for (Method m : hookClass.getDeclaredMethods()) {
            if (m.getName().equals(methodName)) {
                found.add(m);
            }
        }
        return record(hookClass, methodName, found, callback);
    }

    static HookRecord record(Class<?> hookClass, String methodName, List<Member> members, XC_MethodHook callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback must not be null");
        }
        for (Member m : members) {
            if (Modifier.isAbstract(m.getModifiers())) {
                throw new IllegalArgumentException("Cannot hook abstract methods: " + m);
            }
        }
        HookRecord r = new HookRecord(hookClass, methodName, members, callback);
        hooks.add(r);
        return r;
    }

    /** Runs the callback's before-hook, letting any throwable through. */
    public static void callBefore(XC_MethodHook callback, XC_MethodHook.MethodHookParam param) throws Throwable {
        callback.beforeHookedMethod(param);
    }

    /** Runs the callback's after-hook, letting any throwable through. */
    public static void callAfter(XC_MethodHook callback, XC_MethodHook.MethodHookParam param) throws Throwable {
        callback.afterHookedMethod(param);
    }

    /**
     * Plays one call of the hooked {@code member} as the framework does: before-hook; unless it set a
     * result or throwable, the real member runs (a constructor makes a new object, which becomes
     * thisObject); after-hook; then the result is returned or the throwable thrown. A throwable from
     * a callback is logged and ignored, as the framework does. For a constructor the new object is
     * returned.
     */
    public static Object invokeHooked(XC_MethodHook callback, Member member, Object thisObject, Object... args)
            throws Throwable {
        XC_MethodHook.MethodHookParam param = new XC_MethodHook.MethodHookParam();
        param.method = member;
        param.thisObject = thisObject;
        param.args = args == null ? new Object[0] : args;

        try {
            callback.beforeHookedMethod(param);
        } catch (Throwable t) {
            Log.e("Xposed", "before-hook of " + member + " failed", t);
            param.setResult(null);
            param.returnEarly = false;
        }

        if (!param.returnEarly) {
            try {
                if (member instanceof Constructor) {
                    Constructor<?> c = (Constructor<?>) member;
                    c.setAccessible(true);
                    param.thisObject = c.newInstance(param.args);
                    param.setResult(null);
                } else {
                    Method m = (Method) member;
                    m.setAccessible(true);
                    param.setResult(m.invoke(param.thisObject, param.args));
                }
            } catch (InvocationTargetException e) {
                param.setThrowable(e.getCause());
            }
            param.returnEarly = false;
        }

        Object lastResult = param.getResult();
        Throwable lastThrowable = param.getThrowable();
        try {
            callback.afterHookedMethod(param);
        } catch (Throwable t) {
            Log.e("Xposed", "after-hook of " + member + " failed", t);
            if (lastThrowable == null) {
                param.setResult(lastResult);
            } else {
                param.setThrowable(lastThrowable);
            }
        }

        if (param.getThrowable() != null) {
            throw param.getThrowable();
        }
        return member instanceof Constructor ? param.thisObject : param.getResult();
    }
}
