/*
 * Tests the hashtag category screen, opened directly as the booster opens it. A loading dialog
 * shows until the stubbed interstitial's failure callback runs on the main looper. After that,
 * each category button shows its hashtags, and positive copies them and leads through a copied
 * dialog to the rating dialog. There a low score only thanks, and a high one opens the store page.
 */
package com.drarivio.fortiktok;

import static com.drarivio.fortiktok.App.click;
import static com.drarivio.fortiktok.App.dialog;
import static com.drarivio.fortiktok.App.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HashCategoriesTest {

    /**
     * The exact text expected both in the Art dialog and on the clipboard.
     */
    private static final String ART = "#artchallenge #art02 #myart #nailart #artist #isthisart";

    /** Opens the screen as the booster does; the loading dialog shows until the interstitial fails to load. */
    private static HashCategories open() {
        HashCategories categories = (HashCategories) App.start(new Intent(RuntimeEnvironment.getApplication(), HashCategories.class));
        Dialog loading = dialog();
        assertEquals(categories.getString(R.string.loading_hashtags), message(loading));
        // The interstitial stub posts its failure to the main looper, so the loading dialog only
        // closes once that task has run.
        App.idle();
        assertFalse(loading.isShowing());
        return categories;
    }

    /** Copies the Art hashtags and rates with the given stars. */
    private static void copyAndRate(HashCategories categories, int stars) {
        categories.findViewById(R.id.categoryArt).performClick();
        assertEquals(ART, message());
        click(android.R.id.button1);
        assertEquals(categories.getString(R.string.copied_text), message());
        // Positive on the copied dialog opens the rating dialog, and the next positive submits the
        // stars.
        click(android.R.id.button1);
        ((RatingBar) dialog().findViewById(android.R.id.progress)).setRating(stars);
        click(android.R.id.button1);
    }

    @Test
    public void categoryShowsItsHashtagsAndCopiesExactlyThose() {
        HashCategories categories = open();

        categories.findViewById(R.id.categoryPet).performClick();
        assertTrue(message().startsWith("#pet #mypet"));
        // Negative closes the Pet dialog without copying, so the clipboard later holds only the
        // Art text.
        click(android.R.id.button2);

        copyAndRate(categories, 5);
        ClipboardManager clipboard = categories.getSystemService(ClipboardManager.class);
        assertEquals(ART, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void lowRatingThanksAndStaysHighRatingOpensStore() {
        HashCategories categories = open();

        copyAndRate(categories, 2);
        assertEquals(categories.getString(R.string.thanks_text), message());
        click(android.R.id.button1);
        // Two stars start nothing and leave the screen open, so the same screen can rate again
        // below.
        assertNull(shadowOf(categories).getNextStartedActivity());
        assertFalse(categories.isFinishing());

        copyAndRate(categories, 5);
        assertEquals(Uri.parse("market://details?id=com.tikbooster.fortiktok"), shadowOf(categories).getNextStartedActivity().getData());
    }
}
