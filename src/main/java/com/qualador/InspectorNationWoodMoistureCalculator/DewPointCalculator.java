/*
 * Computes a dew point from relative humidity and dry-bulb temperature and shows it in whole
 * degrees, in the unit picked by a radio button. onCreate wires both buttons to onClick. A
 * calculate click checks both fields in turn, stops at the first empty or non-numeric one, and
 * only then calls calculateDpTemp, which parses the fields, rejects RH outside 0–100 and writes
 * the result line. The notes button and the settings menu item open the same left-aligned notes
 * dialog. Only the result text survives recreation: onSaveInstanceState saves it and onCreate
 * reads it back.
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

public class DewPointCalculator extends AppCompatActivity implements View.OnClickListener {

    String TAG;
    EditText dpCalRH;
    EditText dpCalDbTemp;
    RadioButton fahrenheitRadioButton;
    Button calculateButton;
    TextView dpCalDpTemp;
    Button showNotesButton;
    double RH = 0;
    double DBT = 0;
    double DPT = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        setContentView(R.layout.activity_dew_point_calculator);


        // Look up the controls defined in the activity_dew_point_calculator.xml layout
        dpCalDpTemp = findViewById(R.id.dpcal_dptemp);
        dpCalRH = findViewById(R.id.dpcal_rh);
        dpCalDbTemp = findViewById(R.id.dpcal_dbtemp);
        fahrenheitRadioButton = findViewById(R.id.dpcal_fahrenheitradiobutton);
        calculateButton = findViewById(R.id.dpcal_calculatebutton);
        calculateButton.setOnClickListener(this);
        showNotesButton = findViewById(R.id.dpcal_shownotesbutton);
        showNotesButton.setOnClickListener(this);
        // The bundle is null on a fresh start; after recreation it puts back the last result line,
        // under the same key that onSaveInstanceState writes.
        if (savedInstanceState != null){
            dpCalDpTemp.setText(savedInstanceState.getCharSequence("savedTextDpCalDpTemp"));
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i(TAG, "onSaveInstanceState");
        outState.putCharSequence("savedTextDpCalDpTemp",dpCalDpTemp.getText());

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dew_point_calculator, menu);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.dpcal_action_settings) {
            // This is the same notes dialog the notes button opens; the empty positive handler is
            // enough because the button closes the dialog itself.
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("Application Notes");
            dialog.setMessage(R.string.dpcal_notes);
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
            case R.id.dpcal_calculatebutton:
                if (dpCalRH.getText().toString().length() == 0) {
                    dpCalRH.setError("Please Enter RH Value");
                }

                else if (!dpCalRH.getText().toString().matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)")) {
                    dpCalRH.setError("Must be a Numerical Value");
                }

                else if (dpCalDbTemp.getText().toString().length() == 0) {
                    dpCalDbTemp.setError("Please Enter Temperature");
                }

                else if (!dpCalDbTemp.getText().toString().matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)")){
                    dpCalDbTemp.setError("Must be a Numerical Value");
                }

                else {
                    calculateDpTemp();
                }
                break;
            case R.id.dpcal_shownotesbutton:
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("Application Notes");
                dialog.setMessage(R.string.dpcal_notes);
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

    public void calculateDpTemp(){
        // The text already matched the numeric pattern in onClick; for RH out of range, only the
        // field error is set and the previous result stays on screen.
        RH = Double.parseDouble(dpCalRH.getText().toString());
        if(RH > 100){
            dpCalRH.setError("RH Cannot be Greater Than 100%");
        }
        else if (RH < 0){
            dpCalRH.setError("RH Cannot be Less Than 0%");
        }

        else
        {
            if(fahrenheitRadioButton.isChecked())
            {
                // DPT = (RH/100)^(1/8) * (112 + 0.9 * DBT) + 0.1 * DBT - 112, temperatures in deg F
                DBT = Double.parseDouble(dpCalDbTemp.getText().toString());
                // Example: RH 50 and DBT 70 give 0.5^0.125 ≈ 0.917, times 175 ≈ 160.48, plus 7
                // minus 112 ≈ 55.48, shown as 55. At RH 100 the power term is 1, so DPT equals
                // DBT.
                DPT = Math.pow(RH/100.0, 0.125) * (0.9 * DBT + 112) + 0.1*DBT - 112;
                dpCalDpTemp.setText("Dew Point Temperature = " + String.format("%.0f",DPT) + " Deg.F.");
            }
            else
            {
                DBT = Double.parseDouble(dpCalDbTemp.getText().toString());
                // The formula works in degrees F, so Celsius input is converted to F, run through
                // it and converted back; 20 C becomes 68 F, gives about 53.6 F and shows as 12
                // Deg.C.
                DBT = 32 + 1.8*DBT;
                DPT = Math.pow(RH/100.0, 0.125) * (0.9 * DBT + 112) + 0.1*DBT - 112;
                DPT = (DPT -32)/1.8;
                dpCalDpTemp.setText("Dew Point Temperature = " + String.format("%.0f",DPT) + " Deg.C.");
            }

        }
    }
}
