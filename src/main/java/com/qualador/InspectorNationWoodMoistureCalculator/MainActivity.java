package com.qualador.InspectorNationWoodMoistureCalculator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

/**
 * Home screen with buttons for the dew point and wood moisture calculators and a close button.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    Button dpCalButton;
    Button wmCalButton;
    Button closeCalButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The EULA is created and shown on every onCreate, before the buttons are wired.
        SimpleEula eula = new SimpleEula(this);
        eula.show();

        //Look up the controls defined in the activity_main.xml layout
        dpCalButton = findViewById(R.id.main_dewpointbutton);
        dpCalButton.setOnClickListener(this);

        wmCalButton = findViewById(R.id.main_woodmoisturebutton);
        wmCalButton.setOnClickListener(this);

        closeCalButton = findViewById(R.id.main_closecalbutton);
        closeCalButton.setOnClickListener(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle(R.string.app_name);
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Bring you to the dew point calculator
            case R.id.main_dewpointbutton:
                // Each click starts a new calculator activity on top of this one.
                Intent dpIntent = new Intent(this, DewPointCalculator.class);
                startActivity(dpIntent);
                break;

            // send you to the Wood Moisture Calculator
            case R.id.main_woodmoisturebutton:
                Intent wmIntent = new Intent(this, WoodMoistureCalculator.class);
                startActivity(wmIntent);
                break;

            // Close this screen
            case R.id.main_closecalbutton:
                // finish() ends only this screen.
                finish();
                break;

        }

    }
}
