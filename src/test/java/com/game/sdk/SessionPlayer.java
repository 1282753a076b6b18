/*
 * The start: launches GameSdkActivity under Robolectric and plays the session file named by
 * -Dsession, one step a line, as the game's Lua layer and the SDK's user would. The stand-ins in
 * stubs/ print the Lua callbacks and the SDK calls; this prints each step and each query's result.
 * Its name matches none of surefire's patterns, so only -Dtest=SessionPlayer runs it.
 */
package com.game.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import com.sqwan.msdk.SQwanCore;
import com.sqwan.msdk.api.SQResultListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SessionPlayer {
    ActivityController<GameSdkActivity> controller;
    GameSdkActivity activity;

    void launch() {
        controller = Robolectric.buildActivity(GameSdkActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void play() throws Exception {
        launch();
        for (String step : Files.readAllLines(Paths.get(System.getProperty("session")))) {
            if (!step.isBlank() && !step.startsWith("#")) {
                System.out.println("> " + step);
                step(step);
            }
        }
        controller.pause().stop().destroy();
    }

    /** Plays one step; a query's result is printed and returned. */
    Object step(String step) {
        String[] words = step.trim().split(" ");
        int toasts = ShadowToast.shownToastCount();
        Object result = null;
        switch (words[0]) {
            case "login": activity.login(); break;
            case "switchAccount": activity.switchAccount(); break;
            case "pay": activity.pay(words[1]); break;
            case "submitExtraData": activity.submitExtraData(words[1]); break;
            case "callFunc": result = activity.callFunc(words[1], words.length > 2 ? words[2] : "", 0, 0, ""); break;
            case "getChannel": result = activity.getChannel(); break;
            case "getSubChannel": result = activity.getSubChannel(); break;
            case "isSwitchAccount": result = activity.isSwitchAccount(); break;
            case "getGetuiIntent": result = activity.getGetuiIntent(); break;
            case "back":
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "wait": shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(words[1]))); break;
            case "sdk": result = answer(words); break;
            default: throw new IllegalArgumentException("unknown step: " + step);
        }
        if (ShadowToast.shownToastCount() > toasts) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (result != null) {
            System.out.println("= " + result);
        }
        return result;
    }

    /** Plays the SDK's own screens and servers: answers a kept listener, or pulls a screenshot. */
    private Object answer(String[] words) {
        SQwanCore sdk = SQwanCore.getInstance();
        if (words[1].equals("screenshot")) {
            return String.valueOf(sdk.screenshotListener.createScreenshot());
        }
        SQResultListener listener = sdk.listeners.get(words[1]);
        if (words[2].equals("ok")) {
            Bundle bundle = new Bundle();
            for (String pair : Arrays.copyOfRange(words, 3, words.length)) {
                String[] keyValue = pair.split("=", 2);
                bundle.putString(keyValue[0], keyValue[1]);
            }
            listener.onSuccess(bundle);
        } else {
            listener.onFailture(Integer.parseInt(words[3]), String.join(" ", Arrays.copyOfRange(words, 4, words.length)));
        }
        return null;
    }
}
