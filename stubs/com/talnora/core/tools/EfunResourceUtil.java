/*
 * Stand-in for the Efun SDK's resource helper, which no registry serves: finds the app's string
 * resource by its name.
 */
package com.talnora.core.tools;

import android.content.Context;

public class EfunResourceUtil {
    /** The string resource of that name in the app's package, or "" where there is none. */
    public static String findStringByName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }
}
