/*
 * Stand-in for the push SDK, which is not here: it prints what it is asked.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        System.out.println("push: initialize(" + context.getPackageName() + ")");
    }
}
