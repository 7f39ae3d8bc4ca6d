package com.welrevik.fflogomaker.activities;

import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: opens the editor and steps out of the back stack.
 */
public class StartActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(getActivityContext(), CreateLogosActivity.class));
        finish();
    }
}
