/*
 * Robolectric tests of the dew point screen. Before each test a fresh app is launched, the EULA is
 * accepted and the calculator is opened with its home screen button. The tests check the result in
 * both units, the error set on the offending field for each kind of bad input, the notes dialog
 * and that the result survives recreation.
 */
package com.qualador.InspectorNationWoodMoistureCalculator;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DewPointCalculatorTest {

    private CalculatorScreen<DewPointCalculator> screen;

    @Before
    public void open() {
        screen = new CalculatorScreen<>(DewPointCalculator.class, R.id.main_dewpointbutton,
                R.id.dpcal_rh, R.id.dpcal_dbtemp, R.id.dpcal_calculatebutton, R.id.dpcal_dptemp);
    }

    @Test
    public void calculatesInFahrenheitAndCelsius() {
        // Fahrenheit is the unit when the screen opens, as no radio button is clicked before this
        // first calculation.
        assertEquals("Dew Point Temperature = 55 Deg.F.", screen.calculate("50", "70"));
        screen.controller.get().findViewById(R.id.dpcal_celsiusradiobutton).performClick();
        assertEquals("Dew Point Temperature = 12 Deg.C.", screen.calculate("50", "20"));
    }

    @Test
    public void badInputSetsAnErrorAndKeepsTheResult() {
        // The first valid result is the baseline; each bad input below must leave it untouched and
        // put the error on the field that caused it. "-" and "7a" test input that is not a number,
        // and "101" tests the upper limit of RH.
        String result = screen.calculate("50", "70");
        assertEquals(result, screen.calculate("", "70"));
        assertEquals("Please Enter RH Value", screen.error(R.id.dpcal_rh));
        assertEquals(result, screen.calculate("50", "abc"));
        assertEquals("Must be a Numerical Value", screen.error(R.id.dpcal_dbtemp));
        assertEquals(result, screen.calculate("-", "70"));
        assertEquals("Must be a Numerical Value", screen.error(R.id.dpcal_rh));
        assertEquals(result, screen.calculate("50", "7a"));
        assertEquals("Must be a Numerical Value", screen.error(R.id.dpcal_dbtemp));
        assertEquals(result, screen.calculate("101", "70"));
        assertEquals("RH Cannot be Greater Than 100%", screen.error(R.id.dpcal_rh));
    }

    @Test
    public void notesButtonAndMenuItemShowTheNotes() {
        screen.assertNotes(R.id.dpcal_shownotesbutton, R.id.dpcal_action_settings, R.string.dpcal_notes);
    }

    @Test
    public void resultSurvivesRecreation() {
        String result = screen.calculate("50", "70");
        // recreate() destroys the activity and builds a new one from its saved state, so the
        // result text must be restored, not recomputed.
        screen.controller.recreate();
        assertEquals(result, screen.result());
    }
}
