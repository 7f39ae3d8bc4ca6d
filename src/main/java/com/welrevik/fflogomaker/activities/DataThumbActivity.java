package com.welrevik.fflogomaker.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.welrevik.fflogomaker.fragments.DataThumbFragment;
import com.welrevik.fflogomaker.others.GlideHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Lets the user pick an image from an asset folder, or from the device when the caller passes
 * "image_picker". The result's "image_path" is an assets:// string or, for a device image, a file
 * path with "image_picker" set to true.
 */
public class DataThumbActivity extends BaseActivity implements DataThumbFragment.OnThumbnailSelctionListener {

    private static final int PICK_DEVICE_IMAGE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        if (savedInstanceState == null) {
            // fit_center, item_height and num_columns are the fragment's own argument keys, so the
            // extras are handed on as they are.
            Bundle args = new Bundle(getIntent().getExtras());
            args.putString(DataThumbFragment.PARENT_FOLDER, getIntent().getStringExtra("folder_name"));
            args.putString(DataThumbFragment.CHILD_FOLDER, "");
            DataThumbFragment fragment = new DataThumbFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getIntent().getBooleanExtra("image_picker", false)) {
            menu.add(Menu.NONE, PICK_DEVICE_IMAGE, Menu.NONE, "From device")
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == PICK_DEVICE_IMAGE) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_DEVICE_IMAGE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onThumbnailSelected(String name, int position) {
        setResult(RESULT_OK, new Intent().putExtra("image_path", GlideHelper.ASSET_PREFIX + name));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_DEVICE_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The caller reads a file path, so the picked content is copied into the app's cache.
        File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis());
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("image_path", file.getPath()).putExtra("image_picker", true));
        finish();
    }
}
