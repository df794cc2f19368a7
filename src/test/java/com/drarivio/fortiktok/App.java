/*
 * Drives the app in Robolectric as a user would. launch and start build a screen and run it to
 * resumed, and next follows the intent a screen has just started. submit and booster chain these
 * from the name entry to the Booster screen. The dialog helpers act on the latest dialog shown and
 * read its android.R.id.message view.
 */
package com.drarivio.fortiktok;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts the screens as Android does: the manifest's launcher first, then each intent a screen starts. */
final class App {

    static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    static Activity next(Activity from) {
        // Each call takes one intent off the activity's record, so a second call sees the start
        // that came after it.
        return start(shadowOf(from).getNextStartedActivity());
    }

    static Activity start(Intent intent) {
        try {
            // Only explicit intents work, since the component supplies the class; asSubclass
            // throws if that class is not an Activity.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Passing the intent along keeps its extras, such as the username, readable by the new
            // screen.
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Activity submit(String name) {
        Activity main = launch();
        ((EditText) main.findViewById(R.id.username)).setText(name);
        // This returns the main screen, not the next one, because an empty name leaves a dialog
        // instead of a start.
        main.findViewById(R.id.submitUsername).performClick();
        return main;
    }

    static Booster booster() {
        Activity info = next(submit("ana"));
        info.findViewById(R.id.infonameContinue).performClick();
        return (Booster) next(info);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String message() {
        return message(dialog());
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The class name of the screen the activity started last. */
    static String nextScreen(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Clicks a button of the latest dialog: android.R.id.button1 is positive, button2 negative, button3 neutral. */
    static void click(int button) {
        dialog().findViewById(button).performClick();
        // Idling lets work that the click posted to the main looper run before the caller checks
        // the next dialog.
        idle();
    }
}
