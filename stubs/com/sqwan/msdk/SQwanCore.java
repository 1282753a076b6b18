/*
 * Stand-in for the SQwanCore account and payment SDK, a sign-in and billing service that is not
 * here. It prints each call it gets as one line and keeps the lines in order for tests to read.
 * A call that takes a listener keeps it under the call's or the feature's name, for whoever plays
 * the SDK's own screens and servers to answer; pay answers unpaid at once.
 */
package com.sqwan.msdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.sqwan.msdk.api.SQAppConfig;
import com.sqwan.msdk.api.SQResultListener;
import com.sqwan.msdk.api.tool.IScreenshotListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class SQwanCore {
    private static final SQwanCore INSTANCE = new SQwanCore();

    public final List<String> calls = new ArrayList<>();
    public final Map<String, SQResultListener> listeners = new HashMap<>();
    public IScreenshotListener screenshotListener;

    public static SQwanCore getInstance() {
        return INSTANCE;
    }

    private void log(String name, Object... args) {
        StringBuilder line = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            line.append(i > 0 ? ", " : "").append(args[i]);
        }
        String call = line.append(')').toString();
        calls.add(call);
        System.out.println("sdk: " + call);
    }

    private void keep(String name, SQResultListener listener, Object... args) {
        log(name, args);
        listeners.put(name, listener);
    }

    public void init(Context context, String appKey, SQResultListener listener) {
        keep("init", listener, appKey);
    }

    /** The game's settings as the SDK's server gives them, read from sqwan_config.properties. */
    public SQAppConfig getAppConfig() {
        Properties settings = new Properties();
        try (InputStream in = SQwanCore.class.getResourceAsStream("sqwan_config.properties")) {
            settings.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new SQAppConfig(settings.getProperty("gameid"), settings.getProperty("partner"), settings.getProperty("refer"));
    }

    public void performFeature(Context context, String feature, Bundle params, SQResultListener listener) {
        log("performFeature", feature);
        if (listener != null) {
            listeners.put(feature, listener);
        }
    }

    public void setSwitchAccountListener(SQResultListener listener) {
        keep("setSwitchAccountListener", listener);
    }

    public void setBackToGameLoginListener(SQResultListener listener) {
        keep("setBackToGameLoginListener", listener);
    }

    public void setScreenshotListener(IScreenshotListener listener) {
        log("setScreenshotListener");
        screenshotListener = listener;
    }

    public void login(Context context, SQResultListener listener) {
        keep("login", listener);
    }

    public void changeAccount(Context context, SQResultListener listener) {
        keep("changeAccount", listener);
    }

    public void showExitDailog(Context context, SQResultListener listener) {
        keep("showExitDailog", listener);
    }

    public void creatRoleInfo(Map<String, String> role) {
        log("creatRoleInfo", role);
    }

    public void submitRoleInfo(Map<String, String> role) {
        log("submitRoleInfo", role);
    }

    public void upgradeRoleInfo(Map<String, String> role) {
        log("upgradeRoleInfo", role);
    }

    public void pay(Context context, String p1, String p2, String p3, String p4, String p5, String p6,
                    String p7, String p8, int p9, int p10, int p11, SQResultListener listener) {
        log("pay", p1, p2, p3, p4, p5, p6.replace("\n", "\\n"), p7, p8, p9, p10, p11);
        listener.onFailture(-1, "unpaid");
    }

    public void showSQWebDialog(String url) {
        log("showSQWebDialog", url);
    }

    public void showUAgreement(Context context) {
        log("showUAgreement");
    }

    public void startActivity(Intent intent) {
        log("startActivity", intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        log("startActivityForResult", intent, requestCode);
    }

    public ClassLoader getClassLoader(ClassLoader loader) {
        return loader;
    }

    public Resources getResources(Resources resources) {
        return resources;
    }

    public void onStart() {
        log("onStart");
    }

    public void onRestart() {
        log("onRestart");
    }

    public void onResume() {
        log("onResume");
    }

    public void onPause() {
        log("onPause");
    }

    public void onStop() {
        log("onStop");
    }

    public void onDestroy() {
        log("onDestroy");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult", requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent", intent);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult", requestCode, Arrays.toString(permissions), Arrays.toString(grantResults));
    }

    public void onConfigurationChanged(Configuration config) {
        log("onConfigurationChanged");
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        log("onWindowFocusChanged", hasFocus);
    }
}
