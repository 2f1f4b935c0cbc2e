// Stand-in for the Xposed framework API (the host program): the entry-point interface a module
// implements; the framework calls handleLoadPackage once for each app package it loads.
package de.robv.android.xposed;

import de.robv.android.xposed.callbacks.XC_LoadPackage;

public interface IXposedHookLoadPackage {
    void handleLoadPackage(XC_LoadPackage.LoadPackageParam lpparam) throws Throwable;
}
