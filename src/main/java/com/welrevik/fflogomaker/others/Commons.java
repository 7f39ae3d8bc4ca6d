/*
 * Gives the app one static entry point to the default SharedPreferences of a context, through the
 * androidx preference library.
 */
package com.welrevik.fflogomaker.others;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public class Commons {

    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
