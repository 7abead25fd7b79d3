/*
 * Starts the host side of the RePlugin framework and the Adjust SDK for the whole app process.
 * attachBaseContext and onCreate each call super before their own setup, and Adjust is initialised
 * before the lifecycle callbacks that drive its sessions are registered. The base class obtains
 * its configuration from RSDcoSxdX and its host callbacks from BMYHoHsu. Every overridden callback
 * passes its arguments to super unchanged.
 */
package com.belnelin.dinner.life.fun;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.qihoo360.replugin.JeFnDrsL;
import com.qihoo360.replugin.Jysssi;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.RePluginApplication;
import com.qihoo360.replugin.rbHvNX;

public class MainApplication extends RePluginApplication {

    @Override
    protected void attachBaseContext(Context base) {
        // Calls super first so the base context is attached before RePlugin is configured with it;
        // false turns the debugger off.
        super.attachBaseContext(base);
        RePlugin.enableDebugger(base, false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String yourAppToken = "YOUR_ADJUST_APP_TOKEN";
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        // The config is bound to this application's context, the token above and the production
        // environment.
        AdjustConfig config = new AdjustConfig(this, yourAppToken, environment);
        // Verbose logging applies even though the environment is production.
        config.setLogLevel(LogLevel.VERBOSE);
        config.setDefaultTracker("com.belnelin.dinner");
        // Adjust must be set up here, before any activity resumes and calls Adjust.onResume.
        Adjust.onCreate(config);

        // One registration covers every activity, so each resume and pause in the app reaches
        // Adjust.
        registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());

    }

    /**
     * Builds a new Jysssi on each call, sets two flags to true and attaches event callbacks bound
     * to this application.
     */
    @Override
    protected Jysssi RSDcoSxdX() {
        Jysssi defaultCfg = new Jysssi();

        defaultCfg.BMYHoHsu(true);

        defaultCfg.RSDcoSxdX(true);
        // This overload takes the callback object, not the boolean passed on the line above.
        defaultCfg.RSDcoSxdX(new HostEventCallbacks(this));

        return defaultCfg;
    }

    @Override
    protected JeFnDrsL BMYHoHsu() {
        // Returns a new instance on each call.
        return new HostCallbacks(this);
    }

    /**
     * “宿主”相关的Callback
     */
    private class HostCallbacks extends JeFnDrsL {
        private static final String tag = "HostCallbacks";

        private HostCallbacks(Context context) {
            super(context);
        }

        @Override
        public boolean RSDcoSxdX(Context context, String pluginName,
                                 Intent intent, int process) {
            // Returns the super result unchanged.
            return super.RSDcoSxdX(context, pluginName, intent, process);
        }
    }

    /**
     * “宿主”相关的EventCallbacks
     */
    private class HostEventCallbacks extends rbHvNX {
        private static final String tag = "HostEventCallbacks";

        public HostEventCallbacks(Context context) {
            super(context);
        }

        @Override
        public void RSDcoSxdX(String pluginName, rbHvNX.RSDcoSxdX_2 cb) {
            // Passes the plugin name and callback through unchanged.
            super.RSDcoSxdX(pluginName, cb);
        }

        @Override
        public void RSDcoSxdX(String pluginName, String serviceName, boolean isBindDemo) {
            super.RSDcoSxdX(pluginName, serviceName, isBindDemo);
        }
    }

    /**
     * Forwards activity resume and pause events to Adjust session tracking.
     */
    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Runs on every activity resume.
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Runs on every activity pause.
            Adjust.onPause();
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    }
}
