/*
 * Reads the default SharedPreferences each time show() is called and returns at once if the
 * accepted flag is set. Otherwise it builds a non-cancelable dialog from the activity given at
 * construction, and its two buttons either store the flag or finish that activity.
 */
package com.qualador.InspectorNationWoodMoistureCalculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Shows the end user license agreement until the user accepts it. Accept is recorded in the app's
 * SharedPreferences, so later starts show nothing; Decline records nothing and closes the activity.
 */
public class SimpleEula {

    /**
     * Preference key for the flag; renaming it makes earlier acceptances unreadable, so the dialog
     * would show again for every user.
     */
    private static final String EULA_ACCEPTED = "eula_accepted";
    private final Activity mActivity;

    public SimpleEula(Activity context) {
        mActivity = context;
    }

    public void show() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mActivity);
        // Defaults to false, so a fresh install or cleared app data shows the dialog.
        if (prefs.getBoolean(EULA_ACCEPTED, false)) {
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
        dialog.setTitle(R.string.app_name);
        dialog.setMessage(R.string.eula);
        // Without this, back or an outside touch would close the dialog with no choice made and
        // nothing stored.
        dialog.setCancelable(false);
        dialog.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // apply() writes to disk in the background but updates the in-memory preferences
                // at once, so a later show() in the same process already returns early.
                prefs.edit().putBoolean(EULA_ACCEPTED, true).apply();
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton("Decline", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Nothing is stored here, so the next show() asks again.
                mActivity.finish();
            }
        });
        dialog.show();
    }
}
