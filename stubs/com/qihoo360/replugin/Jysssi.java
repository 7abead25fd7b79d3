/*
 * Stand-in for the RePlugin host config: it keeps the two flags and the event callbacks it is given.
 */
package com.qihoo360.replugin;

public class Jysssi {

    public boolean BMYHoHsu;
    public boolean RSDcoSxdX;
    public rbHvNX eventCallbacks;

    public void BMYHoHsu(boolean flag) {
        BMYHoHsu = flag;
    }

    public void RSDcoSxdX(boolean flag) {
        RSDcoSxdX = flag;
    }

    public void RSDcoSxdX(rbHvNX callbacks) {
        eventCallbacks = callbacks;
    }
}
