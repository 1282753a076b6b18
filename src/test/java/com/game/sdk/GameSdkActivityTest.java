package com.game.sdk;

import static org.junit.Assert.assertEquals;

import com.engine.lua.LuaBridge;
import com.sqwan.msdk.SQwanCore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameSdkActivityTest {
    private final SQwanCore sdk = SQwanCore.getInstance();
    private final List<String> lua = LuaBridge.calls;
    private final SessionPlayer session = new SessionPlayer();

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

    private String lastLua() {
        return lua.get(lua.size() - 1);
    }

    @Test
    public void startInitsTheSdkAfterTwoSeconds() {
        play("wait 2000", "sdk init ok");
        assertEquals("sdkBackInit(0, \"\")", lastLua());
    }
}
