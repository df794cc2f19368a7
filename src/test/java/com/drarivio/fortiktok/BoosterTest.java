/*
 * Tests the Booster screen, reached through App.booster with the name ana. The follower buttons
 * add into a shown count that has a cap. Confirming a goal starts a progress dialog whose steps
 * run on a separate thread. The dialogs after it lead either through copy and rating back home, or
 * to the hashtag categories. boost waits for that thread to end and drains the main looper, so
 * each test goes on from the done dialog.
 */
package com.drarivio.fortiktok;

import static com.drarivio.fortiktok.App.click;
import static com.drarivio.fortiktok.App.dialog;
import static com.drarivio.fortiktok.App.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BoosterTest {

    private static String count(Booster booster) {
        return ((TextView) booster.findViewById(R.id.followersCount)).getText().toString();
    }

    /** Confirms the goal, runs the progress dialog to its end and returns it; the done dialog is then shown. */
    private static Dialog boost(Booster booster) throws InterruptedException {
        booster.findViewById(R.id.followers500).performClick();
        booster.findViewById(R.id.followersConfirmation).performClick();
        // The confirmation dialog names the chosen goal: here one click gives +500.
        assertTrue(message().contains("+500"));
        click(android.R.id.button1);
        Dialog progress = dialog();
        assertEquals(booster.getString(R.string.boosting), message(progress));
        // Joining waits until the thread has run every step, but its screen updates may still be
        // queued on the main looper.
        progressThread().join();
        // One second of looper time runs those updates and anything posted with a delay up to
        // that, which leaves the done dialog as the latest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return progress;
    }

    /** The booster's own thread, found while it runs its hundred steps. */
    private static Thread progressThread() throws InterruptedException {
        // This polls every 10 ms for up to 100 tries, about one second, and the thread must still
        // be inside iteration when it is sampled.
        for (int tries = 0; tries < 100; tries++) {
            for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                for (StackTraceElement frame : thread.getValue()) {
                    if (frame.getClassName().equals(Booster.class.getName()) && frame.getMethodName().equals("iteration")) {
                        return thread.getKey();
                    }
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the progress never started");
    }

    @Test
    public void buttonsAddUpToAtMostSixThousand() {
        Booster booster = App.booster();
        assertEquals("+0", count(booster));
        booster.findViewById(R.id.followers100).performClick();
        booster.findViewById(R.id.followers500).performClick();
        assertEquals("+600", count(booster));
        for (int i = 0; i < 6; i++) {
            booster.findViewById(R.id.followers1000).performClick();
        }
        // 100 plus 500 plus six thousands would make 6600, but the count stops at +6000.
        assertEquals("+6000", count(booster));
    }

    @Test
    public void boostEndsInDoneThenCopiedThenRating() throws InterruptedException {
        Booster booster = App.booster();
        Dialog progress = boost(booster);
        assertFalse(progress.isShowing());
        // The dismissed progress dialog keeps its final state: a full bar and the last step's
        // text.
        assertEquals(100, ((ProgressBar) progress.findViewById(android.R.id.progress)).getProgress());
        assertEquals(booster.getString(R.string.step4), message(progress));
        assertEquals(booster.getString(R.string.done_content), message());

        click(android.R.id.button1);
        assertEquals(booster.getString(R.string.copied_text), message());
        click(android.R.id.button1);
        assertEquals(booster.getString(R.string.help_us), message());

        ((RatingBar) dialog().findViewById(android.R.id.progress)).setRating(3);
        // The stars set above reach the listener on this positive click; three stars bring thanks
        // here, while four open the store in the last test.
        click(android.R.id.button1);
        assertEquals(booster.getString(R.string.thanks_text), message());
        click(android.R.id.button1);
        assertEquals(MainActivity.class.getName(), App.nextScreen(booster));
    }

    @Test
    public void useOtherHashtagOpensCategories() throws InterruptedException {
        Booster booster = App.booster();
        boost(booster);

        // The negative button of the done dialog, not the positive one, leads to the categories.
        click(android.R.id.button2);
        assertEquals(HashCategories.class.getName(), App.nextScreen(booster));
    }

    @Test
    public void highRatingOpensStoreAndCancelGoesHome() {
        Booster booster = App.booster();

        booster.onPositiveButtonClicked(4, "");
        // Calling the listener directly skips the rating dialog altogether.
        assertEquals(Uri.parse("market://details?id=com.tikbooster.fortiktok"), shadowOf(booster).getNextStartedActivity().getData());

        booster.onNegativeButtonClicked();
        // The store intent was already read above, so this sees the start that the negative button
        // makes.
        assertEquals(MainActivity.class.getName(), App.nextScreen(booster));
    }
}
