/*
 * Robolectric tests of the wood moisture screen, set up the same way as the dew point tests. Each
 * test launches the app, accepts the EULA and opens this calculator with its home screen button.
 * They check the EMC text in both units, the saturation message, per-field errors, the notes
 * dialog and that the result is kept when the activity is recreated.
 */
package com.qualador.InspectorNationWoodMoistureCalculator;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WoodMoistureCalculatorTest {

    private CalculatorScreen<WoodMoistureCalculator> screen;

    @Before
    public void open() {
        screen = new CalculatorScreen<>(WoodMoistureCalculator.class, R.id.main_woodmoisturebutton,
                R.id.wmcal_rh, R.id.wmcal_dbtemp, R.id.wmcal_calculatebutton, R.id.wmcal_wmcontent);
    }

    @Test
    public void calculatesInFahrenheitAndCelsiusAndFlagsSaturation() {
        // Runs in Fahrenheit, the unit when the screen opens; the newline is part of the displayed
        // result text.
        assertEquals("Equilibrium Moisture Content\n (EMC) = 9.2%", screen.calculate("50", "70"));
        // The formula passes 30% only far outside the usual temperatures.
        assertEquals("The EMC is greater that 30%, wood is fully saturated", screen.calculate("100", "-100"));
        // Switching to Celsius, and the next inputs are read in that unit.
        screen.controller.get().findViewById(R.id.wmcal_celsiusradiobutton).performClick();
        assertEquals("Equilibrium Moisture Content\n (EMC) = 9.3%", screen.calculate("50", "20"));
    }

    @Test
    public void badInputSetsAnErrorAndKeepsTheResult() {
        // Same checks as the dew point screen, except the range case here is "-1", the lower limit
        // of RH, with its own message.
        String result = screen.calculate("50", "70");
        assertEquals(result, screen.calculate("", "70"));
        assertEquals("Please Enter RH Value", screen.error(R.id.wmcal_rh));
        assertEquals(result, screen.calculate("50", "abc"));
        assertEquals("Must be a Numerical Value", screen.error(R.id.wmcal_dbtemp));
        assertEquals(result, screen.calculate("-", "70"));
        assertEquals("Must be a Numerical Value", screen.error(R.id.wmcal_rh));
        assertEquals(result, screen.calculate("50", "7a"));
        assertEquals("Must be a Numerical Value", screen.error(R.id.wmcal_dbtemp));
        assertEquals(result, screen.calculate("-1", "70"));
        assertEquals("RH Cannot be Less Than 0%", screen.error(R.id.wmcal_rh));
    }

    @Test
    public void notesButtonAndMenuItemShowTheNotes() {
        screen.assertNotes(R.id.wmcal_shownotesbutton, R.id.wmcal_action_settings, R.string.wmcal_notes);
    }

    @Test
    public void resultSurvivesRecreation() {
        String result = screen.calculate("50", "70");
        // The result must come back from saved state after the activity is rebuilt.
        screen.controller.recreate();
        assertEquals(result, screen.result());
    }
}
