/*
 * Checks how MainApplication plugs into the RePlugin base class and into Adjust, using the
 * application Robolectric built from the manifest. RePluginApplication.attachBaseContext stores
 * whatever its two factory methods return, so the first test reads the flags and callback objects
 * straight from config and hostCallbacks. The Adjust tests mock Adjust's static methods with
 * Mockito inside try-with-resources, so recording stops when each block closes. The last test
 * calls the hook methods and reads back the handed array that each call overwrites.
 */
package com.belnelin.dinner.life.fun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;

import android.app.Activity;
import android.content.Intent;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.rbHvNX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    /**
     * The cast fails unless the manifest names MainApplication as the application class.
     */
    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();

    @Test
    public void startHandsRePluginTheAppsConfigAndCallbacks() {
        assertTrue(app.config.BMYHoHsu);
        assertTrue(app.config.RSDcoSxdX);
        assertEquals("HostEventCallbacks", app.config.eventCallbacks.getClass().getSimpleName());
        // assertSame checks identity: the event callbacks must hold this very application as their
        // context.
        assertSame(app, app.config.eventCallbacks.context);
        assertEquals("HostCallbacks", app.hostCallbacks.getClass().getSimpleName());
        assertSame(app, app.hostCallbacks.context);
        // RePlugin.debugger stays null until enableDebugger is called, so FALSE shows the call was
        // made, and made with false.
        assertEquals(Boolean.FALSE, RePlugin.debugger);
    }

    @Test
    public void onCreateSetsUpAdjust() {
        try (MockedStatic<Adjust> adjust = mockStatic(Adjust.class)) {
            // Robolectric ran onCreate before the mock existed, so onCreate is called again here
            // to record the Adjust.onCreate call.
            app.onCreate();
            ArgumentCaptor<AdjustConfig> config = ArgumentCaptor.forClass(AdjustConfig.class);
            // verify without a mode means exactly one call, and the captor keeps the AdjustConfig
            // that was passed.
            adjust.verify(() -> Adjust.onCreate(config.capture()));
            assertEquals("YOUR_ADJUST_APP_TOKEN", config.getValue().appToken);
            assertEquals(AdjustConfig.ENVIRONMENT_PRODUCTION, config.getValue().environment);
            assertEquals("com.belnelin.dinner", config.getValue().defaultTracker);
        }
    }

    @Test
    public void activityResumeAndPauseReachAdjust() {
        try (MockedStatic<Adjust> adjust = mockStatic(Adjust.class)) {
            // setup takes the Activity through create, start and resume, so exactly one onResume
            // and no onPause are expected until pause() runs. The Activity is a plain Activity, so
            // these Adjust calls come from the application reacting to lifecycle events.
            ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
            adjust.verify(Adjust::onResume);
            adjust.verify(Adjust::onPause, never());
            activity.pause();
            adjust.verify(Adjust::onPause);
        }
    }

    @Test
    public void hooksHandTheirArgumentsToTheBase() {
        Intent intent = new Intent();
        // The base hook handles nothing: it returns false and keeps its four arguments, with the
        // int boxed to Integer 2 so it compares equal in assertArrayEquals.
        assertFalse(app.hostCallbacks.RSDcoSxdX(app, "plugin", intent, 2));
        assertArrayEquals(new Object[]{app, "plugin", intent, 2}, app.hostCallbacks.handed);
        // An empty anonymous implementation gives a distinct object whose identity can then be
        // checked in handed.
        rbHvNX.RSDcoSxdX_2 cb = new rbHvNX.RSDcoSxdX_2() {
        };
        app.config.eventCallbacks.RSDcoSxdX("plugin", cb);
        assertArrayEquals(new Object[]{"plugin", cb}, app.config.eventCallbacks.handed);
        // Each hook replaces handed rather than adding to it, so only the three-argument call's
        // values remain.
        app.config.eventCallbacks.RSDcoSxdX("plugin", "service", true);
        assertArrayEquals(new Object[]{"plugin", "service", true}, app.config.eventCallbacks.handed);
    }
}
