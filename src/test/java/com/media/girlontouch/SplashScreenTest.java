/*
 * Covers the launch screen: with permissions already granted it loads the settings, waits, then
 * opens TO_Start_Activity and finishes. A denied permission answer closes it, a failing settings
 * request still leads on with default settings, and at API level 21 a destroyed splash starts
 * nothing later.
 */
package com.media.girlontouch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;

import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

public class SplashScreenTest extends AppTestBase {
    /**
     * The three permissions the splash asks for, in the order it asks.
     */
    static final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION"};

    @Test
    public void grantedSplashLoadsSettingsThenOpensStartScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        TO_SplashScreen splash = Robolectric.buildActivity(TO_SplashScreen.class).setup().get();
        waitFor(() -> !TO_SplashScreen.app_data.isEmpty());
        // These come from the app's row in the copied data file, which is the first settings row.
        assertEquals("201234567", AdConfig.STARTAPPID);
        assertEquals("https://example.com/apps", AdConfig.MOREAPPS);
        assertEquals("https://example.com/privacy", AdConfig.PRIVACY_POLICY);
        // The splash stays on screen for a while after the settings arrive before it moves on.
        assertFalse(splash.isFinishing());
        waitFor(splash::isFinishing);
        assertEquals(TO_Start_Activity.class.getName(), nextStarted(splash));
    }

    @Test
    public void askedPermissionDeniedClosesAllowedLoadsSettings() throws Exception {
        TO_SplashScreen denied = Robolectric.buildActivity(TO_SplashScreen.class).setup().get();
        assertArrayEquals(PERMISSIONS, shadowOf(denied).getLastRequestedPermission().requestedPermissions);
        // Request code 1; -1 is PERMISSION_DENIED and 0 is PERMISSION_GRANTED.
        denied.onRequestPermissionsResult(1, PERMISSIONS, new int[]{-1, -1, -1});
        assertTrue(denied.isFinishing());

        TO_SplashScreen allowed = Robolectric.buildActivity(TO_SplashScreen.class).setup().get();
        allowed.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, 0, 0});
        waitFor(() -> !TO_SplashScreen.app_data.isEmpty());
        waitFor(allowed::isFinishing);
        assertEquals(TO_Start_Activity.class.getName(), nextStarted(allowed));
    }

    @Test
    public void failedSettingsAnswerFallsBackToDefaultsAndStartScreen() throws Exception {
        // With its data file gone, the settings request fails, so the app has to fall back to its
        // defaults.
        Files.delete(dataFile);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        long started = System.nanoTime();
        TO_SplashScreen splash = Robolectric.buildActivity(TO_SplashScreen.class).setup().get();
        waitFor(splash::isFinishing);
        // The start screen opens within five seconds, even on failure.
        assertTrue(System.nanoTime() - started < 5_000_000_000L);
        assertEquals(TO_Start_Activity.class.getName(), nextStarted(splash));
        // Sleeping past any pending delay shows that the splash never starts a second screen.
        Thread.sleep(7500);
        assertNull(shadowOf(splash).getNextStartedActivity());
        AppInfo defaults = TO_SplashScreen.app_data.get(0);
        // The default row has an empty id and its ad switches on.
        assertEquals("", defaults.startappid);
        assertTrue(defaults.check_startapp_ad);
    }

    @Test
    public void splashRunsOnApiLevel21AndItsTimerEndsWithIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // Robolectric reads SDK_INT through Build.VERSION, so overwriting the field makes the app
        // take its API 21 branch; finally puts back the tests' usual level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 21);
        try {
            ActivityController<TO_SplashScreen> splash = Robolectric.buildActivity(TO_SplashScreen.class).setup();
            waitFor(() -> !TO_SplashScreen.app_data.isEmpty());
            // After destroy, the 7.5 s sleep gives any leftover timer time to fire, and nothing
            // may start.
            splash.pause().stop().destroy();
            Thread.sleep(7500);
            assertNull(shadowOf(splash.get()).getNextStartedActivity());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }
}
