/*
 * Calls from Java into the game's Lua layer.
 */
package com.game.core;

import com.engine.lua.LuaBridge;

public class GameHelper {
    /**
     * Calls the global Lua function functionName with a status code and a payload.
     */
    public static void callLuaFunction(String functionName, int code, String payload) {
        LuaBridge.callGlobalFunction(functionName, code, payload);
    }
}
