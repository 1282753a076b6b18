/*
 * Checks how the game activity links the Lua layer and the account SDK. Each test starts from a
 * fresh launch and drives it through SessionPlayer steps: "wait" runs the main looper forward,
 * "sdk ..." answers a listener the SDK kept, and the other steps are calls the Lua layer would
 * make. The checks then read two ordered logs: the Lua callbacks and the SDK calls. Both logs live
 * in static singletons, so @Before must clear them before every launch.
 */
package com.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;

import com.engine.lua.LuaBridge;
import com.sqwan.msdk.SQwanCore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.Permission;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameSdkActivityTest {
    /**
     * Starts with '#', so a prefix such as "2" + ROLE gives "2#1#S1#...": the first field picks
     * the report kind and the rest are role fields in the order the checks in
     * roleReportsFollowTheStep list them.
     */
    private static final String ROLE = "#1#S1#r100#Hero#10#500#Guild#2#1700000000#1700000100#x#1700000200";
    /**
     * The same instance for every test, which is why its calls and listeners are cleared in
     * launch().
     */
    private final SQwanCore sdk = SQwanCore.getInstance();
    private final List<String> lua = LuaBridge.calls;
    private final SessionPlayer session = new SessionPlayer();

    /**
     * The logs are cleared before session.launch(), so the launch's own lifecycle calls are the
     * first three SDK entries (onStart, onWindowFocusChanged(true), onResume). subList(3, 8) and
     * lifecycleAndLaunchesAreForwarded rely on this.
     */
    @Before
    public void launch() {
        sdk.calls.clear();
        sdk.listeners.clear();
        lua.clear();
        session.launch();
    }

    private void play(String... steps) {
        for (String step : steps) {
            session.step(step);
        }
    }

    /**
     * Throws if nothing was called yet, so use it only after a step that must reach Lua.
     */
    private String lastLua() {
        return lua.get(lua.size() - 1);
    }

    private String lastSdk() {
        return sdk.calls.get(sdk.calls.size() - 1);
    }

    @Test
    public void initIsAskedTwoSecondsAfterStartAndStartsTheServices() {
        // At 1900 ms no init listener is kept yet. The next 100 ms reach the 2000 ms mark, where
        // the five start-up calls follow the three launch calls.
        play("wait 1900");
        assertFalse(sdk.listeners.containsKey("init"));
        play("wait 100");
        assertEquals(List.of("init(YOUR_APP_KEY)", "setSwitchAccountListener()", "setScreenshotListener()",
                "setBackToGameLoginListener()", "performFeature(authResultCheck)"), sdk.calls.subList(3, 8));
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Crash-report and push start-up are only visible as printed lines, so stdout is captured
        // for the init answer and restored in finally even if the step throws.
        System.setOut(new PrintStream(printed, true));
        try {
            play("sdk init ok");
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("crashreport: initCrashReport("));
        assertTrue(printed.toString().contains("push: initialize(com.game.sdk)"));
        assertEquals(List.of("sdkBackInit(0, \"\")"), lua);
        // After a successful init the channel reads "1001|5", while before any init or login it is
        // "999" (see the next test).
        assertEquals("1001|5", session.step("getChannel"));
    }

    @Test
    public void failedInitIsAskedAgain() {
        // A failed init answer asks for init again at once, with no wait step, and tells Lua
        // nothing.
        play("wait 2000", "sdk init fail 1 offline");
        assertEquals("init(YOUR_APP_KEY)", lastSdk());
        assertTrue(lua.isEmpty());
    }

    @Test
    public void freshLoginGivesTheTicketToLuaAndSetsTheChannel() {
        assertEquals("999", session.step("getChannel"));
        play("login", "sdk login ok token=abc gid=1001 pid=6");
        // The login bundle's token, gid and pid are joined with '#' into the payload, and the code
        // is 1. The channel then becomes gid|pid, here "1001|6".
        assertEquals("sdkBackLogin37(1, \"abc#1001#6\")", lastLua());
        assertEquals("1001|6", session.step("getChannel"));
        assertEquals("", session.step("getSubChannel"));
        assertEquals(true, session.step("isSwitchAccount"));
    }

    @Test
    public void failedLoginShowsTheMessageAndTellsLua() {
        play("login", "sdk login fail 203 network error");
        // The SDK's failure message only goes to the toast. Lua gets the fixed text with code 0.
        assertEquals("network error", ShadowToast.getTextOfLatestToast());
        assertEquals("sdkBackLogin(0, \"sdk登录失败，请重新登录\")", lastLua());
    }

    @Test
    public void backToLoginOpensTheAccountChangerOnce() {
        // The back-to-login listener only tells Lua to switch accounts (code 2). The next login
        // goes through changeAccount, and the login after that is a plain SDK login() again.
        play("wait 2000", "sdk setBackToGameLoginListener ok");
        assertEquals("sdkBackSwitchAccount(2, \"sdk用户切换账号\")", lastLua());
        play("login", "sdk changeAccount ok token=ghi gid=1001 pid=8");
        assertEquals("sdkBackLogin37(1, \"ghi#1001#8\")", lastLua());
        play("login");
        assertEquals("login()", lastSdk());
    }

    @Test
    public void accountSwitchedInTheSdkIsReplayedOnce() {
        // The switch listener carries a ticket. The next login hands it to Lua without asking the
        // SDK, so Lua has seen exactly two calls: the switch and the replay.
        play("wait 2000", "sdk setSwitchAccountListener ok token=def gid=1001 pid=7");
        assertEquals("sdkBackSwitchAccount(2, \"sdk用户切换账号\")", lastLua());
        play("login");
        assertEquals("sdkBackLogin37(1, \"def#1001#7\")", lastLua());
        play("login");
        assertEquals("login()", lastSdk());
        assertEquals(2, lua.size());
    }

    @Test
    public void lastTicketIsReplayedOnceOnlyAfterAFailedRealNameCheck() {
        // A second login after a good one still reaches the SDK. Only a failed authResultCheck
        // arms the replay of the last ticket.
        play("wait 2000", "login", "sdk login ok token=abc gid=1001 pid=6", "login");
        assertEquals("login()", lastSdk());
        play("sdk authResultCheck fail 1 not verified");
        assertEquals("sdkBackSwitchAccount(2, \"sdk用户切换账号\")", lastLua());
        // Cleared so the empty check below proves the replayed login made no SDK call at all.
        sdk.calls.clear();
        play("login");
        assertEquals("sdkBackLogin37(1, \"abc#1001#6\")", lastLua());
        assertTrue(sdk.calls.isEmpty());
        play("login");
        assertEquals("login()", lastSdk());
    }

    @Test
    public void screenshotAsksLuaAndHandsOverTheBitmapField() {
        play("wait 2000");
        // The kept screenshot listener returns null here (String.valueOf gives "null"), and it
        // first asks Lua for take37SavePhoto with code 0.
        assertEquals("null", session.step("sdk screenshot"));
        assertEquals("take37SavePhoto(0, \"\")", lastLua());
    }

    @Test
    public void roleReportsFollowTheStep() {
        play("submitExtraData 2" + ROLE);
        assertTrue(lastSdk().startsWith("creatRoleInfo({"));
        for (String field : new String[] {"serverId=1", "serverName=S1", "roleId=r100", "roleName=Hero", "roleLevel=10",
                "balance=500", "partyName=Guild", "vipLevel=2", "roleCTime=1700000000", "roleLevelMTime=1700000100",
                "serverTime=1700000200"}) {
            assertTrue(field, lastSdk().contains(field));
        }
        play("submitExtraData 3" + ROLE);
        assertTrue(lastSdk().startsWith("submitRoleInfo({"));
        play("submitExtraData 4" + ROLE);
        assertTrue(lastSdk().startsWith("upgradeRoleInfo({"));
        // Kind 5 maps to no report, so the SDK call count must stay the same.
        int reports = sdk.calls.size();
        play("submitExtraData 5" + ROLE);
        assertEquals(reports, sdk.calls.size());
        try {
            // Data with fewer fields than the role report reads fails with
            // ArrayIndexOutOfBoundsException, not a silent partial report.
            play("submitExtraData 3#1#S1");
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void payEncodesTheSixthFieldAndParsesTheNumbers() {
        play("pay order1#Gem#60#1#S1#abc#r100#Hero#10#6");
        // The sixth field "abc" reaches the SDK Base64-encoded as YWJj with a trailing line break,
        // which the SDK log prints as \n. The last two fields arrive as ints 10 and 6, followed by
        // 10.
        assertEquals("pay(order1, Gem, 60, 1, S1, YWJj\\n, r100, Hero, 10, 6, 10)", lastSdk());
    }

    @Test
    public void callFuncDispatchesOnTheName() {
        // A dispatched name returns "" as well. Its effect shows only in the SDK call it makes.
        assertEquals("", session.step("callFunc openWebView http://example.com/c"));
        assertEquals("showSQWebDialog(http://example.com/c)", lastSdk());
        play("callFunc showRightAge");
        assertEquals("performFeature(showAgeAppropriate)", lastSdk());
        play("callFunc showInterim");
        assertEquals("showUAgreement()", lastSdk());
        play("callFunc getRightAge", "sdk age_appropriate_icon ok age_appropriate_icon=http://example.com/a.png");
        assertEquals("ageCodeFromAndroid(0, \"http://example.com/a.png\")", lastLua());
        // An icon answer without the age_appropriate_icon key still reaches Lua, with an empty
        // payload.
        play("sdk age_appropriate_icon ok");
        assertEquals("ageCodeFromAndroid(0, \"\")", lastLua());
        int calls = sdk.calls.size();
        // An unknown name returns "" and calls nothing in the SDK.
        assertEquals("", session.step("callFunc other x"));
        assertEquals(calls, sdk.calls.size());
    }

    @Test
    public void backKeyShowsTheExitDialogAndCancelKeepsTheGame() {
        play("back");
        assertEquals("showExitDailog()", lastSdk());
        play("sdk showExitDailog fail 0 cancelled");
        // A failed (cancelled) exit answer leaves the activity running.
        assertFalse(session.activity.isFinishing());
        // The ok answer ends in System.exit(0). This manager turns that exit into a
        // SecurityException so the JVM survives. checkPermission is left empty so installing and
        // removing the manager is allowed. The finally block removes it again for later tests.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            play("sdk showExitDailog ok");
            fail();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
    }

    @Test
    public void onBackPressedFinishesAndTellsLua() {
        // Called directly, not through the back key, so it skips the exit dialog: it finishes at
        // once and tells Lua with code 0.
        session.activity.onBackPressed();
        assertTrue(session.activity.isFinishing());
        assertEquals("sdkBackGamePopExitDialog(0, \"退出游戏\")", lastLua());
    }

    @Test
    public void lifecycleAndLaunchesAreForwarded() {
        GameSdkActivity activity = session.activity;
        Intent intent = new Intent("go");
        activity.startActivity(intent);
        activity.startActivityForResult(intent, 7);
        activity.onActivityResult(7, 0, null);
        session.controller.newIntent(intent);
        activity.onRequestPermissionsResult(3, new String[] {"p"}, new int[] {0});
        activity.onConfigurationChanged(new Configuration());
        session.controller.pause().stop().restart().destroy();
        // Activity.startActivity goes through startActivityForResult with request code -1, so one
        // launch logs both entries. restart() runs onRestart, onStart and a focus change again
        // before destroy.
        assertEquals(List.of("onStart()", "onWindowFocusChanged(true)", "onResume()", "startActivity(Intent { act=go })",
                "startActivityForResult(Intent { act=go }, -1)", "startActivityForResult(Intent { act=go }, 7)",
                "onActivityResult(7, 0, null)", "onNewIntent(Intent { act=go })", "onRequestPermissionsResult(3, [p], [0])",
                "onConfigurationChanged()", "onPause()", "onStop()", "onRestart()", "onStart()", "onWindowFocusChanged(true)",
                "onDestroy()"), sdk.calls);
    }

    @Test
    public void getuiIntentAimsAtThisActivity() throws Exception {
        // The result is an intent: URI. Parsing it shows it targets GameSdkActivity with the push
        // action and one extra of each type.
        Intent intent = Intent.parseUri((String) session.step("getGetuiIntent"), Intent.URI_INTENT_SCHEME);
        assertEquals(new ComponentName("com.game.sdk", "com.game.sdk.GameSdkActivity"), intent.getComponent());
        assertEquals("android.intent.action.oppopush", intent.getAction());
        assertEquals("string", intent.getStringExtra("stringType"));
        assertTrue(intent.getBooleanExtra("booleanType", false));
        assertEquals(1.0D, intent.getDoubleExtra("doubleType", 0), 0);
        assertEquals(1.0F, intent.getFloatExtra("floatType", 0), 0);
        assertEquals(1L, intent.getLongExtra("longType", 0));
        assertEquals(1, intent.getIntExtra("intType", 0));
    }
}
