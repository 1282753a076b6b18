/*
 * Base activity of the game: declares the game-facing calls that the Lua layer makes on the
 * channel activity, and starts crash reporting and push messaging for it.
 */
package com.game.sdk;

import android.app.Activity;

import com.igexin.sdk.PushManager;
import com.tencent.bugly.crashreport.CrashReport;

public abstract class GameSdkNotchActivity extends Activity {
    /**
     * Sent to the crash-report service by initBuglyConfig.
     */
    private String buglyAppId = "YOUR_BUGLY_APP_ID";

    public abstract void login();

    public abstract void switchAccount();

    public abstract void submitExtraData(String data);

    public abstract void pay(String data);

    public abstract String callFunc(String methodName, String params, int nagaInt, float nagaFloat, String nagaString);

    public abstract String getChannel();

    public abstract String getSubChannel();

    public abstract boolean isSwitchAccount();

    public abstract String getGetuiIntent();

    /**
     * Starts crash reporting for the whole application.
     */
    protected void initBuglyConfig() {
        CrashReport.initCrashReport(getApplicationContext(), buglyAppId, false);
    }

    /**
     * Starts push messaging for the whole application.
     */
    protected void initGetui() {
        PushManager.getInstance().initialize(getApplicationContext());
    }
}
