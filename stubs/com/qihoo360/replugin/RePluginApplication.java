/*
 * Stand-in for the RePlugin host application base class: it obtains and keeps the app's config
 * and host callbacks when its base context is attached. No plugins are loaded.
 */
package com.qihoo360.replugin;

import android.app.Application;
import android.content.Context;

public class RePluginApplication extends Application {

    public Jysssi config;
    public JeFnDrsL hostCallbacks;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        config = RSDcoSxdX();
        hostCallbacks = BMYHoHsu();
    }

    protected Jysssi RSDcoSxdX() {
        return new Jysssi();
    }

    protected JeFnDrsL BMYHoHsu() {
        return new JeFnDrsL(this);
    }
}
