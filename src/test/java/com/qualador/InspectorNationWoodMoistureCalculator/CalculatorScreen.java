/*
 * Wraps one calculator activity opened from the home screen after the EULA is accepted, keeping
 * the view ids of its RH field, temperature field, calculate button and result text. Every call
 * looks the view up through controller.get(), so after the controller recreates the activity the
 * helpers act on the new instance. The tests type into the fields, click, and read back the result
 * or the field errors.
 */
package com.qualador.InspectorNationWoodMoistureCalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/** A calculator opened from the home screen, driven through the views its layout gives. */
class CalculatorScreen<T extends AppCompatActivity> {

    /**
     * Package-visible so tests can click other views, such as the unit radio buttons, or recreate
     * the activity.
     */
    final ActivityController<T> controller;
    private final int rh;
    private final int temperature;
    private final int calculate;
    private final int result;

    CalculatorScreen(Class<T> screen, int homeButton, int rh, int temperature, int calculate, int result) {
        controller = MainActivityTest.openFromHome(screen, homeButton);
        this.rh = rh;
        this.temperature = temperature;
        this.calculate = calculate;
        this.result = result;
    }

    /**
     * Returns the result text whether or not the input was accepted; the tests rely on rejected
     * input leaving the earlier text unchanged.
     */
    String calculate(String rhText, String temperatureText) {
        ((EditText) controller.get().findViewById(rh)).setText(rhText);
        ((EditText) controller.get().findViewById(temperature)).setText(temperatureText);
        controller.get().findViewById(calculate).performClick();
        return result();
    }

    String result() {
        return ((TextView) controller.get().findViewById(result)).getText().toString();
    }

    /**
     * The error that the screen set on that EditText, or null if none is set.
     */
    CharSequence error(int field) {
        return ((EditText) controller.get().findViewById(field)).getError();
    }

    /** Opens the notes with their button, then with the action bar item, and checks both dialogs. */
    void assertNotes(int notesButton, int menuItem, int notes) {
        controller.get().findViewById(notesButton).performClick();
        assertNotesDialog(notes);
        // The menu starts empty; onCreateOptionsMenu fills it so that findItem can find the action
        // bar item by its id.
        RoboMenu menu = new RoboMenu(controller.get());
        controller.get().onCreateOptionsMenu(menu);
        controller.get().onOptionsItemSelected(menu.findItem(menuItem));
        assertNotesDialog(notes);
    }

    private void assertNotesDialog(int notes) {
        // The title is compared to a literal while the message comes from the string resource.
        // Dismissing afterwards closes this dialog before the same notes are opened the second
        // way.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Application Notes", shadowOf(dialog).getTitle().toString());
        assertEquals(controller.get().getString(notes), shadowOf(dialog).getMessage().toString());
        dialog.dismiss();
    }
}
