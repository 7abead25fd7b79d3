/*
 * Stand-in for the RePlugin host callbacks: the default hook handles nothing and keeps what it
 * was handed.
 */
package com.qihoo360.replugin;

import android.content.Context;
import android.content.Intent;

public class JeFnDrsL {

    public final Context context;
    /** The arguments of the last hook call. */
    public Object[] handed;

    public JeFnDrsL(Context context) {
        this.context = context;
    }

    public boolean RSDcoSxdX(Context context, String pluginName, Intent intent, int process) {
        handed = new Object[]{context, pluginName, intent, process};
        return false;
    }
}
