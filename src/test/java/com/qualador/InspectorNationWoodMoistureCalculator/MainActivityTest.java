/*
 * Starts MainActivity through the manifest's launcher intent and drives the EULA dialog and the
 * home screen buttons. Its static helpers are shared with CalculatorScreen, which uses
 * openFromHome to reach each calculator. Accepting stores a preference, so within one test a
 * second launch shows no dialog, while each test begins with the EULA not yet accepted. After a
 * click the main looper is idled so that its posted work runs before any assertion.
 */
package com.qualador.InspectorNationWoodMoistureCalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as Android does: the manifest's launcher intent. */
    static MainActivity launch() {
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        Intent start = packages.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Fails if the manifest's launcher entry names any activity other than MainActivity.
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so a dialog shown
        // at startup already exists when this returns.
        return Robolectric.buildActivity(MainActivity.class, start).setup().get();
    }

    static AlertDialog eula() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Fails when the latest dialog has been dismissed, which lets callers check that a fresh
        // dialog is up.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Presses Accept or Decline on the EULA dialog that is showing. */
    static AlertDialog answerEula(int button) {
        AlertDialog dialog = eula();
        dialog.getButton(button).performClick();
        // Runs the work posted by the click, such as dismissing the dialog, before the caller
        // checks the result.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** Starts the app, accepts the EULA and opens a calculator with its home screen button. */
    static <T extends Activity> ActivityController<T> openFromHome(Class<T> screen, int button) {
        MainActivity home = launch();
        answerEula(DialogInterface.BUTTON_POSITIVE);
        // Builds the calculator from the intent that the home button actually sent, so any extras
        // it carries reach the screen.
        return Robolectric.buildActivity(screen, press(home, button, screen)).setup();
    }

    static Intent press(MainActivity home, int button, Class<?> opened) {
        home.findViewById(button).performClick();
        // getNextStartedActivity removes the recorded intent, so each press checks only the
        // activity that its own click started.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(opened.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void eulaShowsUntilAccepted() {
        launch();
        AlertDialog dialog = eula();
        assertEquals("Wood Moisture Calculator", shadowOf(dialog).getTitle().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.eula), shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());

        answerEula(DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        launch();
        // With acceptance stored, the second launch shows no dialog, so the latest dialog is still
        // the one accepted above.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void declineClosesTheAppAndIsNotRecorded() {
        MainActivity home = launch();
        AlertDialog declined = answerEula(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(home.isFinishing());
        launch();
        // Decline stored nothing, so the next launch builds and shows a new dialog.
        assertNotSame(declined, eula());
    }

    @Test
    public void homeScreenOpensBothCalculatorsAndCloses() {
        MainActivity home = launch();
        answerEula(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Wood Moisture Calculator", home.getSupportActionBar().getTitle().toString());
        press(home, R.id.main_dewpointbutton, DewPointCalculator.class);
        press(home, R.id.main_woodmoisturebutton, WoodMoistureCalculator.class);
        home.findViewById(R.id.main_closecalbutton).performClick();
        assertTrue(home.isFinishing());
    }
}
