/*
 * Tests the first screen, started from the manifest's launcher intent. A name is handed to the
 * username screen as the username extra, and an empty one gives an error dialog. The back button
 * opens a dialog whose positive button opens the store and whose neutral button moves the task to
 * the back. The last test shows the store link falling back to the https page when nothing handles
 * the market one.
 */
package com.drarivio.fortiktok;

import static com.drarivio.fortiktok.App.click;
import static com.drarivio.fortiktok.App.dialog;
import static com.drarivio.fortiktok.App.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void submitOpensUsernameScreenWithTheName() {
        Activity main = App.submit("ana");

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UsernameInfo.class.getName(), next.getComponent().getClassName());
        // The name travels under the extra key username.
        assertEquals("ana", next.getStringExtra("username"));
    }

    @Test
    public void emptyNameShowsErrorAndStartsNothing() {
        Activity main = App.submit("");

        assertTrue(dialog().isShowing());
        assertEquals(main.getString(R.string.error_username), message());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void notWorkingShowsHelp() {
        Activity main = App.launch();
        main.findViewById(R.id.notWorking).performClick();

        assertEquals(main.getString(R.string.not_working_text), message());
    }

    @Test
    public void backRatesOnTheStoreOrExits() {
        Activity main = App.launch();
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_content), message());
        click(android.R.id.button1);
        // With activity checks off, as they are by default, the market: link is recorded even
        // though nothing handles it.
        assertEquals(Uri.parse("market://details?id=com.tikbooster.fortiktok"), shadowOf(main).getNextStartedActivity().getData());

        main.onBackPressed();
        // button3 is the neutral button of the exit dialog, which the second back press shows
        // again.
        click(android.R.id.button3);
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }

    @Test
    public void rateUsFallsBackToTheWebStorePage() {
        Activity main = App.launch();
        // With activity checks on, a start that no activity resolves throws, as on a device, so
        // here the market: link fails.
        shadowOf(main.getApplication()).checkActivities(true);
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("browser", "browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit starts only match filters that carry the default category, so the browser needs
        // it to catch https links.
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        packages.addActivityIfNotPresent(browser);
        packages.addIntentFilterForActivity(browser, web);

        main.onBackPressed();
        click(android.R.id.button1);

        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.tikbooster.fortiktok"),
                shadowOf(main).getNextStartedActivity().getData());
    }
}
