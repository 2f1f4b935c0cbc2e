// Stand-in for the Xposed framework API (the host program): a hook that replaces the hooked
// method; the module only uses returnConstant(...).
package de.robv.android.xposed;

public abstract class XC_MethodReplacement extends XC_MethodHook {

    protected XC_MethodReplacement() {
    }

    /** A hook whose before-hook makes the hooked method return {@code result} without running. */
    public static XC_MethodReplacement returnConstant(final Object result) {
        return new XC_MethodReplacement() {
            @Override
            protected void beforeHookedMethod(MethodHookParam param) {
                param.setResult(result);
            }
        };
    }
}
