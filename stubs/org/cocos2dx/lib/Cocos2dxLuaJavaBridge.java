/*
 * Stand-in for the Cocos2d-x engine's Lua bridge. There is no Lua to call, so each call is logged
 * on one line under the tag "Lua" as name(argument): a run reads from the log what reached Lua.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i("Lua", luaFunctionName + "(" + value + ")");
    }
}
