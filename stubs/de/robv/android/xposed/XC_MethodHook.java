// Stand-in for the Xposed framework API (the host program that loads the module): the hook callback
// base class. Subclasses override the before/after methods; XposedBridge.invokeHooked runs them.
package de.robv.android.xposed;

import java.lang.reflect.Member;

public abstract class XC_MethodHook {

    public XC_MethodHook() {
    }

    /** Runs before the hooked method; may call param.setResult/setThrowable to skip the method. */
    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
    }

    /** Runs after the hooked method (or after the early result set by the before-hook). */
    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
    }

    /** What the framework passes to a hook callback for one call of a hooked method. */
    public static class MethodHookParam {
        /** The hooked method or constructor. */
        public Member method;
        /** The object the method is called on (null for static methods). */
        public Object thisObject;
        /** The call's arguments; a before-hook may change them. */
        public Object[] args;

        private Object result;
        private Throwable throwable;
        boolean returnEarly;

        public MethodHookParam() {
        }

        public Object getResult() {
            return result;
        }

        /** Sets the call's result; in a before-hook this skips the original method. */
        public void setResult(Object result) {
            this.result = result;
            this.throwable = null;
            this.returnEarly = true;
        }

        public Throwable getThrowable() {
            return throwable;
        }

        /** Makes the call throw; in a before-hook this skips the original method. */
        public void setThrowable(Throwable throwable) {
            this.throwable = throwable;
            this.result = null;
            this.returnEarly = true;
        }
    }
}
