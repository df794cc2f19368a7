/*
 * Checks the screen after the name entry: it shows the submitted name, continue hands the name to
 * Booster under the username extra, and change user returns to the first screen.
 */
package com.drarivio.fortiktok;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UsernameInfoTest {

    @Test
    public void showsTheNameThenContinuesOrChangesUser() {
        Activity info = App.next(App.submit("ana"));
        assertEquals("ana", ((TextView) info.findViewById(R.id.infoname)).getText().toString());

        info.findViewById(R.id.infonameContinue).performClick();
        Intent booster = shadowOf(info).getNextStartedActivity();
        assertEquals(Booster.class.getName(), booster.getComponent().getClassName());
        assertEquals("ana", booster.getStringExtra("username"));

        info.findViewById(R.id.changeuser).performClick();
        // The Booster intent was already read above, so this sees the start that change user
        // makes.
        assertEquals(MainActivity.class.getName(), App.nextScreen(info));
    }
}
