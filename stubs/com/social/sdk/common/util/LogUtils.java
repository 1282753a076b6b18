/*
 * Stand-in for the sharing SDK's log helper, which is not here.
 */
package com.social.sdk.common.util;

import android.util.Log;

public class LogUtils {
    public static void e(String message) {
        Log.e("social", message);
    }
}
