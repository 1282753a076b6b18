/*
 * Stand-in for the crash-report SDK, which is not here: it prints what it is asked.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug) {
        System.out.println("crashreport: initCrashReport(" + appId + ", " + debug + ")");
    }
}
