/*
 * Stand-in for the game engine's Lua bridge, which is not here: it prints each call as one line
 * and keeps the calls in order for tests to read.
 */
package com.engine.lua;

import java.util.ArrayList;
import java.util.List;

public class LuaBridge {
    public static final List<String> calls = new ArrayList<>();

    public static void callGlobalFunction(String functionName, int code, String payload) {
        String call = functionName + "(" + code + ", \"" + payload + "\")";
        calls.add(call);
        System.out.println("lua: " + call);
    }
}
