package com.welrevik.fflogomaker.activities;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.welrevik.fflogomaker.others.SmartAdAlert;

/**
 * Common base of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {

    public void hideActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    public Context getActivityContext() {
        return this;
    }

    /**
     * OK closes the screen; Cancel dismisses the dialog itself, and back (result 3) is dismissed
     * here, since SmartAdAlert leaves that to its listener.
     */
    public void showExitConfirmation() {
        SmartAdAlert.confirm(this, "Do you want to exit?", (sender, result) -> {
            if (result == 1) {
                finish();
            } else if (result == 3) {
                sender.dismiss();
            }
        });
    }
}
