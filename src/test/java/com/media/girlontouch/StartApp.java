/*
 * Walks the launch path instead of asserting: it builds the splash, takes the permission dialog
 * the splash started, answers it as granted, waits for the splash's next screen, builds that
 * screen from its intent, and waits until its ad grid has items, printing each step.
 */
package com.media.girlontouch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

// The README's start: the launcher activity as a device runs it, against the ad-service stand-in
// (the permission dialog answered Allow, each screen the app opens launched in turn).
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(TO_SplashScreen.class).setup().get();
        System.out.println("screen: " + screen.getLocalClassName());
        Intent dialog = shadowOf(screen).getNextStartedActivity();
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        System.out.println("permission dialog (" + dialog.getAction() + "): Allow");
        shadowOf(screen.getApplication()).grantPermissions(asked);
        // A fresh int array is all zeros, and 0 is PERMISSION_GRANTED.
        screen.onRequestPermissionsResult(1, asked, new int[asked.length]);
        // The lambda needs a variable that is never reassigned, and screen is reassigned.
        Activity splash = screen;
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Builds whichever activity class the intent names, with the intent itself, so the walk
        // follows the app.
        screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        System.out.println("screen: " + screen.getLocalClassName());
        Activity start = screen;
        waitFor(() -> StartScreensTest.startAdGrid(start) != null && StartScreensTest.startAdGrid(start).getChildCount() > 0);
        System.out.println("ads: " + TO_Start_Activity.AdData.arrAdDataStart.size() + " apps in the start screen's grid");
    }
}
