/*
 * Stand-in for the RePlugin host framework, which no registry serves: it keeps the debugger flag
 * that the app hands it and does nothing else.
 */
package com.qihoo360.replugin;

import android.content.Context;

public class RePlugin {

    /** The last flag handed to enableDebugger; null until it is called. */
    public static Boolean debugger;

    public static void enableDebugger(Context context, boolean enable) {
        debugger = enable;
    }
}
