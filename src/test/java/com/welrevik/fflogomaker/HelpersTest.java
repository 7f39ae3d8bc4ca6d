/*
 * Checks GlideHelper, FileUtil, SmartAdAlert and the thumbnail grid through a DataThumbActivity
 * opened on the logos folder. JUnit builds a new instance for each test, so every test gets its
 * own picker activity with the same extras. Images are loaded into views and polled until Glide
 * delivers a drawable or two seconds pass.
 */
package com.welrevik.fflogomaker;

import static com.welrevik.fflogomaker.Editor.awaitImage;
import static com.welrevik.fflogomaker.Editor.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.welrevik.fflogomaker.activities.DataThumbActivity;
import com.welrevik.fflogomaker.others.FileUtil;
import com.welrevik.fflogomaker.others.GlideHelper;
import com.welrevik.fflogomaker.others.SmartAdAlert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The helpers as the app calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * The extras are the picker's grid options: fitted images, cells 150 dp high, four columns and
     * a red colour filter.
     */
    private final Activity activity = Robolectric.buildActivity(DataThumbActivity.class,
            new Intent().putExtra("folder_name", "logos").putExtra("fit_center", true)
                    .putExtra("item_height", 150).putExtra("num_columns", 4)
                    .putExtra("color_filter", Color.RED)).setup().get();

    /**
     * The view is laid out at 64 by 64 so Glide has a size to load for; the caller checks the
     * drawable, since a load that never arrives leaves it null.
     */
    private ImageView load(String imageURL) throws InterruptedException {
        ImageView view = new ImageView(activity);
        view.layout(0, 0, 64, 64);
        GlideHelper.loadImageWithGlide(activity, view, imageURL);
        awaitImage(view);
        return view;
    }

    @Test
    public void glideLoadsEachFormAndIgnoresTheRest() throws Exception {
        assertNotNull(load(GlideHelper.ASSET_PREFIX + "logos/logo_01.png").getDrawable());
        // The drawable form is the prefix followed by the resource id's number.
        assertNotNull(load(GlideHelper.DRAWABLE_PREFIX + R.drawable.ic_format_align_left_black_24dp).getDrawable());
        File file = FileUtil.getNewFile(activity, "FFLogoMaker");
        // The name is eight digits, an underscore, six digits and .jpg, and its parent folder
        // already exists.
        assertTrue(file.getName().matches("\\d{8}_\\d{6}\\.jpg"));
        assertTrue(file.getParentFile().isDirectory());
        try (InputStream in = activity.getAssets().open("logos/logo_02.png")) {
            // A PNG copied under the .jpg name still loads from its plain file path.
            Files.copy(in, file.toPath());
        }
        assertNotNull(load(file.getPath()).getDrawable());

        ImageView kept = new ImageView(activity);
        ColorDrawable drawable = new ColorDrawable(Color.BLUE);
        kept.setImageDrawable(drawable);
        // Neither an unknown string nor the drawable prefix followed by a non-number replaces what
        // the view already shows.
        GlideHelper.loadImageWithGlide(activity, kept, "x");
        GlideHelper.loadImageWithGlide(activity, kept, GlideHelper.DRAWABLE_PREFIX + "logo");
        idle();
        assertSame(drawable, kept.getDrawable());
    }

    @Test
    public void alertReportsEachAnswer() {
        List<Integer> results = new ArrayList<>();
        // Each listener call records its result code: 2 for the second button, 1 for the first, 3
        // for back.
        SmartAdAlert.select(activity, "Pick", "One", "Two", (sender, result) -> results.add(result));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAction2).performClick();
        SmartAdAlert.alert(activity, "Note", "OK", (sender, result) -> results.add(result));
        SmartAdAlert alert = (SmartAdAlert) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, alert.findViewById(R.id.btnAction2).getVisibility());
        alert.onBackPressed();
        // Back only reports 3; the dialog stays up until the first button closes it.
        assertTrue(alert.isShowing());
        alert.findViewById(R.id.btnAction1).performClick();
        assertFalse(alert.isShowing());
        assertEquals(List.of(2, 3, 1), results);
    }

    @Test
    public void thumbnailGridFollowsThePickersOptions() {
        idle();
        GridView grid = activity.findViewById(R.id.gvContents);
        assertEquals(4, grid.getNumColumns());
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("logos/logo_01.png", grid.getAdapter().getItem(0));
        View cell = grid.getAdapter().getView(0, null, grid);
        ImageView image = cell.findViewById(R.id.image);
        assertEquals(ImageView.ScaleType.FIT_CENTER, image.getScaleType());
        assertNotNull(image.getColorFilter());
        float density = activity.getResources().getDisplayMetrics().density;
        // 150 is taken in dp and truncated to pixels, so a density of 2 gives 300.
        assertEquals((int) (150 * density), cell.findViewById(R.id.item_card_view).getLayoutParams().height);

        // Clicking position 1 returns the asset prefix followed by that cell's path.
        grid.performItemClick(cell, 1, 1);
        assertEquals("assets://logos/logo_02.png",
                shadowOf(activity).getResultIntent().getStringExtra("image_path"));
    }
}
