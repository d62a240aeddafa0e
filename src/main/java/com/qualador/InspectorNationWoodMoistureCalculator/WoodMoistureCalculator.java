/*
 * Computes the equilibrium moisture content of wood from relative humidity and dry-bulb
 * temperature and shows it to one decimal place, or a saturation message when it exceeds 30%.
 * onCreate wires both buttons to onClick. A calculate click checks each field in turn for empty or
 * non-numeric text, and only then calls calculateEMC. calculateEMC parses the fields, rejects RH
 * outside 0–100, turns RH into a fraction and Celsius into Fahrenheit, and evaluates one
 * polynomial-and-ratio formula. The notes button and the settings menu item open the same
 * left-aligned notes dialog, and only the result text is kept across recreation.
 */
package com.qualador.InspectorNationWoodMoistureCalculator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

public class WoodMoistureCalculator extends AppCompatActivity implements View.OnClickListener {

    String TAG;
    EditText wmCalRH;
    EditText wmCalDbTemp;
    RadioButton fahrenheitRadioButton;
    Button calculateButton;
    TextView wmCalWMContent;
    Button showNotesButton;
    /**
     * These hold the last inputs and result; calculateEMC overwrites RH with its fraction form, so
     * after a run RH no longer holds the typed percentage.
     */
    double RH = 0;
    double DBT = 0;
    double EMC = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        setContentView(R.layout.activity_wood_moisture_calculator);

        // Look up the controls defined in the activity_wood_moisture_calculator.xml layout
        wmCalWMContent = findViewById(R.id.wmcal_wmcontent);
        wmCalRH = findViewById(R.id.wmcal_rh);
        wmCalDbTemp = findViewById(R.id.wmcal_dbtemp);
        fahrenheitRadioButton = findViewById(R.id.wmcal_fahrenheitradiobutton);
        calculateButton = findViewById(R.id.wmcal_calculatebutton);
        calculateButton.setOnClickListener(this);
        showNotesButton = findViewById(R.id.wmcal_shownotesbutton);
        showNotesButton.setOnClickListener(this);
        // The bundle is null on a fresh start; after recreation it puts back the last result line,
        // under the key that onSaveInstanceState writes.
        if (savedInstanceState != null){
            wmCalWMContent.setText(savedInstanceState.getCharSequence("savedTextWmCalWmContent"));
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i(TAG, "onSaveInstanceState");
        outState.putCharSequence("savedTextWmCalWmContent",wmCalWMContent.getText());

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_wood_moisture_calculator, menu);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.wmcal_action_settings) {
            // This is the same notes dialog the notes button opens; the empty positive handler is
            // enough because the button closes the dialog itself.
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("Application Notes");
            dialog.setMessage(R.string.wmcal_notes);
            dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            AlertDialog show = dialog.show();
            // The message view is looked up after show(), once the dialog has built its views, so
            // the notes text can be left-aligned and shrunk.
            TextView messageText = show.findViewById(android.R.id.message);
            messageText.setGravity(Gravity.LEFT);
            messageText.setTextSize(15);
            return super.onOptionsItemSelected(item);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wmcal_calculatebutton:
                if (wmCalRH.getText().toString().length() == 0) {
                    wmCalRH.setError("Please Enter RH Value");
                }

                else if (!wmCalRH.getText().toString().matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)")) {
                    wmCalRH.setError("Must be a Numerical Value");
                }

                else if (wmCalDbTemp.getText().toString().length() == 0) {
                    wmCalDbTemp.setError("Please Enter Temperature");
                }

                else if (!wmCalDbTemp.getText().toString().matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)")){
                    wmCalDbTemp.setError("Must be a Numerical Value");
                }

                else {
                    calculateEMC();
                }
                break;
            case R.id.wmcal_shownotesbutton:
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("Application Notes");
                dialog.setMessage(R.string.wmcal_notes);
                dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                AlertDialog show = dialog.show();
                TextView messageText = show.findViewById(android.R.id.message);
                messageText.setGravity(Gravity.LEFT);
                messageText.setTextSize(15);

                break;
        }
    }

    public void calculateEMC(){
        // The text already matched the numeric pattern in onClick; for RH out of range, only the
        // field error is set and the previous result stays on screen.
        RH = Double.parseDouble(wmCalRH.getText().toString());
        if(RH > 100){
            wmCalRH.setError("RH Cannot be Greater Than 100%");
        }
        else if (RH < 0){
            wmCalRH.setError("RH Cannot be Less Than 0%");
        }
        else
        {
            if(fahrenheitRadioButton.isChecked())
            {
                // Equilibrium moisture content from relative humidity (fraction) and temperature (deg F)
                RH = RH/100;
                double RHsquared = Math.pow(RH,2.0);
                DBT = Double.parseDouble(wmCalDbTemp.getText().toString());
                double DBTsquared = Math.pow(DBT,2.0);
                // Coefficients a, b, c and d are quadratics in DBT; at 70 F they come to about
                // 381.98, 0.8193, 5.936 and 2.635.
                double EMCa = 330.0 + 0.452*DBT + 0.00415*DBTsquared;
                double EMCb = 0.791 + 0.000463*DBT - 8.44e-07*DBTsquared;
                double EMCbSquared = Math.pow(EMCb,2.0);
                double EMCc = 6.34 + 0.000775*DBT - 9.35e-05*DBTsquared;
                double EMCd = 1.09 + 0.0284*DBT - DBTsquared*9.04e-05;
                // At RH 0 both f and e are 0, so EMC is 0; at 70 F, RH*b is at most about 0.82, so
                // the denominator of f stays positive.
                double EMCf = RH*EMCb/(1.0 - (RH*EMCb));
                double EMCbc = EMCb*EMCc;
                double EMCDenom = EMCbc*RH + 1.0 + EMCc*EMCd*EMCbSquared*RHsquared;
                double EMCe = (RH*EMCbc + 2.0*EMCc*EMCd*EMCbSquared*RHsquared) / EMCDenom;
                // Continuing 70 F and RH 50%: f ≈ 0.694, e ≈ 7.681 / 6.056 ≈ 1.268 and 1800/381.98
                // ≈ 4.712, giving EMC ≈ 9.246, shown as 9.2%.
                EMC = 1800.0/EMCa * (EMCf + EMCe);
                // Above 30 the number is not shown; the saturation message replaces it.
                if (EMC > 30)
                {
                    wmCalWMContent.setText("The EMC is greater that 30%, wood is fully saturated");
                }
                else
                {
                    wmCalWMContent.setText("Equilibrium Moisture Content\n (EMC) = " + String.format("%.1f",EMC) + "%");
                }
            }
            else
            {
                RH = RH/100;
                double RHsquared = Math.pow(RH,2.0);
                DBT = Double.parseDouble(wmCalDbTemp.getText().toString());
                // Celsius input is converted to degrees F before the same formula runs; EMC is a
                // percentage, so nothing is converted back.
                DBT = 32 + 1.8*DBT;
                double DBTsquared = Math.pow(DBT,2.0);
                double EMCa = 330.0 + 0.452*DBT + 0.00415*DBTsquared;
                double EMCb = 0.791 + 0.000463*DBT - 8.44e-07*DBTsquared;
                double EMCbSquared = Math.pow(EMCb,2.0);
                double EMCc = 6.34 + 0.000775*DBT - 9.35e-05*DBTsquared;
                double EMCd = 1.09 + 0.0284*DBT - DBTsquared*9.04e-05;
                double EMCf = RH*EMCb/(1.0 - (RH*EMCb));
                double EMCbc = EMCb*EMCc;
                double EMCDenom = EMCbc*RH + 1.0 + EMCc*EMCd*EMCbSquared*RHsquared;
                double EMCe = (RH*EMCbc + 2.0*EMCc*EMCd*EMCbSquared*RHsquared) / EMCDenom;
                EMC = 1800.0/EMCa * (EMCf + EMCe);
                if (EMC > 30)
                {
                    wmCalWMContent.setText("The EMC is greater that 30%, wood is fully saturated");
                }
                else
                {
                    wmCalWMContent.setText("Equilibrium Moisture Content\n (EMC) = " + String.format("%.1f",EMC) + "%");
                }
            }

        }
    }
}
