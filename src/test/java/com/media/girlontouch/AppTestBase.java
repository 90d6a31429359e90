/*
 * Shared base for the app's Robolectric tests: each test's @Before reset restores the data file
 * and the static state, and waitFor pumps the main looper while HTTP answers arrive on other
 * threads.
 */
package com.media.girlontouch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adservice.AdService;
import android.app.Activity;
import android.os.Looper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Starts the ad-service stand-in once, on a copy of its data file, points server.url at it
// and clears what the app keeps in static fields between tests.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final Path APPS = Paths.get("stubs/adservice/apps.tsv");
    static AdService service;
    static Path dataFile;

    @Before
    public void resetApp() throws IOException {
        // The service lives in a static field, so only the first test in the run creates it; port
        // 0 lets the system pick a free port.
        if (service == null) {
            Path dir = Files.createTempDirectory("adservice");
            Files.copy(APPS.resolveSibling("icon.png"), dir.resolve("icon.png"));
            dataFile = dir.resolve("apps.tsv");
            service = new AdService(0, dataFile);
            // AdConfig reads server.url only once, when it first loads, so every later test has to
            // reach the service on this same port.
            System.setProperty("server.url", "http://127.0.0.1:" + service.server.getAddress().getPort() + "/");
        }
        // Tests delete or rewrite the data file, so each one starts from a fresh copy of the
        // original.
        Files.copy(APPS, dataFile, StandardCopyOption.REPLACE_EXISTING);
        service.counts.clear();
        // This also empties TO__MyApplication.app_data, which is the same list.
        TO_SplashScreen.app_data.clear();
        TO_Start_Activity.AdData.arrAdDataExit = new ArrayList<>();
        GalleryImages.openimageList = new Integer[27];
        Arrays.fill(GalleryImages.openimageList, 0);
        TO_UnlockActivity.level = 0;
        TO_UnlockActivity.check_level_flag = false;
        TO_UnlockActivity.level_1 = TO_UnlockActivity.level_2 = TO_UnlockActivity.level_3 = false;
        TO_ActivityDetails.ad_count = 0;
    }

    // Runs the main looper until the condition holds: the app's requests answer on other threads.
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms, about ten seconds; the assert afterwards turns a timeout
        // into a failure.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static String nextStarted(Activity activity) {
        // Takes the next started intent off the queue, so two calls see two different starts; when
        // nothing was started, the null result throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
