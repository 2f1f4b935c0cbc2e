// Stand-in for the Xposed framework API (the host program): reflection helpers. Names that are not
// found raise what the framework raises (ClassNotFoundError, NoSuchFieldError, NoSuchMethodError);
// hooking is recorded by XposedBridge.
package de.robv.android.xposed;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;

public final class XposedHelpers {

    /** Thrown when a class cannot be found; wraps the ClassNotFoundException. */
    public static final class ClassNotFoundError extends Error {
        private static final long serialVersionUID = 1L;

        public ClassNotFoundError(String message, Throwable cause) {
            super(message, cause);
        }
    }

    private XposedHelpers() {
    }

    /** Loads {@code className} (also "int", "java.lang.String[]" forms) through {@code classLoader}. */
    public static Class<?> findClass(String className, ClassLoader classLoader) {
        if (classLoader == null) {
            classLoader = XposedHelpers.class.getClassLoader();
        }
        try {
            return loadClass(className, classLoader);
        } catch (ClassNotFoundException e) {
            throw new ClassNotFoundError(className, e);
        }
    }

    private static Class<?> loadClass(String name, ClassLoader loader) throws ClassNotFoundException {
        if (name.endsWith("[]")) {
            Class<?> component = loadClass(name.substring(0, name.length() - 2), loader);
            return Array.newInstance(component, 0).getClass();
        }
        switch (name) {
            case "boolean": return boolean.class;
            case "byte": return byte.class;
            case "char": return char.class;
            case "short": return short.class;
            case "int": return int.class;
            case "long": return long.class;
            case "float": return float.class;
            case "double": return double.class;
            case "void": return void.class;
            default: return Class.forName(name, false, loader);
        }
    }

    /** Finds a field declared by {@code clazz} or a superclass, made accessible. */
    public static Field findField(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(fieldName);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldError(clazz.getName() + "#" + fieldName);
    }

    /**
     * Hooks the method {@code methodName} declared by {@code clazz} with exactly the given parameter
     * types. The last element is the XC_MethodHook; the others are Class objects or class names.
     */
    public static XposedBridge.HookRecord findAndHookMethod(Class<?> clazz, String methodName,
                                                            Object... parameterTypesAndCallback) {
        if (parameterTypesAndCallback.length == 0
                || !(parameterTypesAndCallback[parameterTypesAndCallback.length - 1] instanceof XC_MethodHook)) {
            throw new IllegalArgumentException("no callback defined");
        }
        XC_MethodHook callback = (XC_MethodHook) parameterTypesAndCallback[parameterTypesAndCallback.length - 1];
        Class<?>[] types = new Class<?>[parameterTypesAndCallback.length - 1];
        for (int i = 0; i < types.length; i++) {
            Object type = parameterTypesAndCallback[i];
            if (type instanceof Class) {
                types[i] = (Class<?>) type;
            } else if (type instanceof String) {
                types[i] = findClass((String) type, clazz.getClassLoader());
            } else {
                throw new IllegalArgumentException("parameter type must be a Class or a class name: " + type);
            }
        }
        Method method;
        try {
            method = clazz.getDeclaredMethod(methodName, types);
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError(clazz.getName() + "#" + methodName + Arrays.toString(types) + "#exact");
        }
        return XposedBridge.record(clazz, methodName, Collections.<Member>singletonList(method), callback);
    }

    /** As {@link #findAndHookMethod(Class, String, Object...)}, with the class found by name. */
    public static XposedBridge.HookRecord findAndHookMethod(String className, ClassLoader classLoader,
                                                            String methodName, Object... parameterTypesAndCallback) {
        return findAndHookMethod(findClass(className, classLoader), methodName, parameterTypesAndCallback);
    }
}
