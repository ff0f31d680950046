/*
 * Runs splash_screen against a JSON file named by the firebase.database system property, whose
 * read is posted to the main Looper and runs when start() idles it. The splash stores what it
 * reads in the DataPreferences file and then opens MainActivity, which the tests detect by polling
 * for the started intent. tearDown clears the property and restores the static MyConstants fields
 * that the splash or a test changes.
 */
package com.galrinia.webviewdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Waits up to three seconds for the intent that the splash starts after its one second.
     */
    static Intent nextStartedActivity(Activity activity) throws InterruptedException {
        // 30 polls of 100 ms make the three seconds; null means nothing started within them.
        for (int i = 0; i < 30; i++) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private splash_screen start(String databaseFile) {
        // Set before setup because the database read looks the property up when its posted task
        // runs.
        System.setProperty("firebase.database", databaseFile);
        splash_screen splash = Robolectric.setupActivity(splash_screen.class);
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    static Map<String, ?> stored(Activity activity) {
        // Mode 0 is MODE_PRIVATE; the name follows the package-prefixed file scheme used for the
        // stored settings.
        return activity.getSharedPreferences(activity.getPackageName() + "DataPreferences.xml", 0).getAll();
    }

    private static void assertMainActivityStarted(splash_screen splash) throws InterruptedException {
        Intent next = nextStartedActivity(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @After
    public void tearDown() {
        System.clearProperty("firebase.database");
        MyConstants.ENABLED_DATABASE = true;
        MyConstants.shouldOverrideUrlLoading_1 = MyConstants.START_URL;
    }

    @Test
    public void storesTheDatabaseSettingsAndOpensTheMainScreen() throws Exception {
        splash_screen splash = start("stubs/galrinia.json");

        // The progress text is a percent sign followed by a positive number with no leading zero.
        assertTrue(splash.tvProgress.getText().toString().matches("%[1-9][0-9]*"));
        Map<String, ?> stored = stored(splash);
        // The full file yields 11 stored settings.
        assertEquals(11, stored.size());
        assertEquals("ca-app-pub-1111111111111111/2222222222", stored.get("bannerId"));
        assertEquals(true, stored.get("enableBanner"));
        assertEquals(2, stored.get("exitInterval"));
        assertEquals(true, stored.get("showActionBar"));
        assertEquals("https://news.webtv.example/", stored.get("startUrl3"));
        // The splash copies the site prefix from the database into the static MyConstants field.
        assertEquals("https://live.webtv.example/", MyConstants.shouldOverrideUrlLoading_1);
        assertMainActivityStarted(splash);
    }

    @Test
    public void aMissingSettingStopsTheOnesAfterItAndStillOpensTheMainScreen() throws Exception {
        JSONObject database = new JSONObject(Files.readString(Paths.get("stubs/galrinia.json")));
        // With exitInterval removed, only the four settings read before it are stored and the
        // prefix keeps its START_URL default, yet MainActivity still opens.
        database.getJSONObject("galrinia").getJSONObject("admobSettings").remove("exitInterval");
        File file = folder.newFile();
        Files.writeString(file.toPath(), database.toString());

        splash_screen splash = start(file.getPath());

        assertEquals(Map.of("appId", "ca-app-pub-1111111111111111~1111111111",
                "bannerId", "ca-app-pub-1111111111111111/2222222222",
                "enableInterstitial", true, "enableBanner", true), stored(splash));
        assertEquals(MyConstants.START_URL, MyConstants.shouldOverrideUrlLoading_1);
        assertMainActivityStarted(splash);
    }

    @Test
    public void aCancelledReadOpensTheMainScreenWithTheStoredSettings() throws Exception {
        // A file that does not exist ends the read in onCancelled, so nothing is stored.
        splash_screen splash = start(new File(folder.getRoot(), "missing.json").getPath());

        assertTrue(stored(splash).isEmpty());
        assertMainActivityStarted(splash);
    }

    @Test
    public void withTheDatabaseOffItOpensTheMainScreenWithoutReadingAndBackClosesIt() throws Exception {
        // With the database off, nothing is read and the splash waits until back is pressed, which
        // finishes it and opens MainActivity.
        MyConstants.ENABLED_DATABASE = false;
        splash_screen splash = start("stubs/galrinia.json");

        assertTrue(stored(splash).isEmpty());
        assertFalse(splash.isFinishing());
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        assertMainActivityStarted(splash);
    }
}
