/*
 * Stand-in for the RePlugin host event callbacks: the default hooks do nothing but keep what they
 * were handed.
 */
package com.qihoo360.replugin;

import android.content.Context;

public class rbHvNX {

    public final Context context;
    /** The arguments of the last hook call. */
    public Object[] handed;

    public rbHvNX(Context context) {
        this.context = context;
    }

    public void RSDcoSxdX(String pluginName, RSDcoSxdX_2 cb) {
        handed = new Object[]{pluginName, cb};
    }

    public void RSDcoSxdX(String pluginName, String serviceName, boolean isBindDemo) {
        handed = new Object[]{pluginName, serviceName, isBindDemo};
    }

    public interface RSDcoSxdX_2 {
    }
}
