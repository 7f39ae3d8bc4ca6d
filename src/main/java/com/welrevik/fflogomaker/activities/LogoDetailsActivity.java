package com.welrevik.fflogomaker.activities;

import android.os.Bundle;
import android.widget.ImageView;

import com.welrevik.fflogomaker.others.GlideHelper;

/**
 * Shows one saved logo, whose path comes in the extra "ImgUrl".
 */
public class LogoDetailsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        GlideHelper.loadImageWithGlide(this, imageView, getIntent().getStringExtra("ImgUrl"));
    }
}
