/*
 * Drives logo stickers through the editor: adding them from the logo folder and from the device
 * picker, selecting, deselecting and deleting them by touches on the editor view, and changing a
 * logo with the sticker menu's sliders and swatches. Results are read from the current sticker's
 * size, matrix, filters and shader, from the menu's first label and from the latest toast.
 */
package com.xiaopo.flying.sticker;

import static com.welrevik.fflogomaker.Editor.addText;
import static com.welrevik.fflogomaker.Editor.label;
import static com.welrevik.fflogomaker.Editor.menu;
import static com.welrevik.fflogomaker.Editor.pickFirst;
import static com.welrevik.fflogomaker.Editor.slide;
import static com.welrevik.fflogomaker.Editor.swatch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.welrevik.fflogomaker.Editor;
import com.welrevik.fflogomaker.R;
import com.welrevik.fflogomaker.activities.CreateLogosActivity;
import com.welrevik.fflogomaker.activities.DataThumbActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Logo stickers from the assets and from the device, selection and deletion by touch, and the
 * logo menu.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoStickerTest {

    private CreateLogosActivity activity;

    @Before
    public void setUp() {
        activity = Editor.open();
    }

    /**
     * Request code 5 and the logos folder mark a logo pick; the added logo becomes the current
     * sticker.
     */
    private DrawableSticker addLogo() {
        activity.findViewById(R.id.btnLogo).performClick();
        ShadowActivity.IntentForResult started = pickFirst(activity);
        assertEquals(5, started.requestCode);
        assertEquals("logos", started.intent.getStringExtra("folder_name"));
        return (DrawableSticker) activity.stickerView.getCurrentSticker();
    }

    private void touch(float x, float y) {
        // A down and an up at the same point and time make one tap on the editor view.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.editorView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
    }

    @Test
    public void logoFromTheAssetsAndFromTheDevice() throws Exception {
        DrawableSticker logo = addLogo();
        // The first logo asset gives a 256-wide sticker, and the controls switch to the sticker
        // menu.
        assertEquals(256, logo.getWidth());
        assertEquals("Rotate", label(activity.controlsHSMV, 0));

        activity.findViewById(R.id.btnLogo).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        DataThumbActivity picker = Robolectric.buildActivity(DataThumbActivity.class, started.intent).setup().get();
        // Id 1 is the picker's From device item, so its handler starts a content chooser for
        // images.
        picker.onOptionsItemSelected(new RoboMenuItem(1));
        ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "device.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The chooser returns a 40 by 30 PNG; the picker copies it to its cache and flags the
        // result as a device image.
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Intent result = shadowOf(picker).getResultIntent();
        assertTrue(result.getBooleanExtra("image_picker", false));
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        // The sticker keeps the picked image's height of 30.
        assertEquals(30, activity.stickerView.getCurrentSticker().getHeight());
    }

    @Test
    public void touchSelectsDeselectsAndDeletes() {
        DrawableSticker logo = addLogo();
        // Maps the sticker's own centre through its matrix into view coordinates.
        float[] center = {logo.getWidth() / 2f, logo.getHeight() / 2f};
        logo.getMatrix().mapPoints(center);

        // A tap on empty canvas clears the selection, hides the controls and restores the
        // background menu.
        touch(1, 1);
        assertNull(activity.stickerView.getCurrentSticker());
        assertEquals(View.INVISIBLE, activity.controlsHSMV.getVisibility());
        assertEquals("Colors", label(activity.controlsHSMV, 0));
        // Slider changes without a selected sticker only show a toast.
        activity.seekBarStickerOperations(20, 45);
        assertEquals("Select a sticker first", ShadowToast.getTextOfLatestToast());

        touch(center[0], center[1]);
        assertEquals(logo, activity.stickerView.getCurrentSticker());
        assertEquals(View.VISIBLE, activity.controlsHSMV.getVisibility());
        assertEquals("Rotate", label(activity.controlsHSMV, 0));

        float[] corner = {0, 0};
        logo.getMatrix().mapPoints(corner);
        // A tap at the selected sticker's top-left corner deletes it, so the later tap at its old
        // centre selects nothing.
        touch(corner[0], corner[1]);
        assertNull(activity.stickerView.getCurrentSticker());
        assertEquals("Colors", label(activity.controlsHSMV, 0));
        touch(center[0], center[1]);
        assertNull(activity.stickerView.getCurrentSticker());
    }

    @Test
    public void logoMenuTransformsAndColours() {
        // A text slider left open gives way to the logo's own when a logo is added.
        addText(activity, "Logo");
        // Position 3 of the text menu is Stroke.
        menu(activity, 3);
        DrawableSticker logo = addLogo();
        // On the sticker menu 0 is Rotate and 3 is Zoom; zoom divides the progress by ten, so 20
        // gives a scale of 2.
        slide(activity, 45);
        assertEquals(45, logo.getCurrentAngle(), 0.001);
        menu(activity, 3);
        slide(activity, 20);
        assertEquals(2, logo.getCurrentScale(), 0.001);
        menu(activity, 0);
        slide(activity, 90);
        // Rotating to 90 after 45 gives 90, not 135, and keeps the scale at 2, so Rotate sets the
        // angle rather than adding to it.
        assertEquals(90, logo.getCurrentAngle(), 0.001);
        assertEquals(2, logo.getCurrentScale(), 0.001);
        // Each pair is a menu position and a slider value: Move X 10 and Move Y 20 give
        // translations of 10 and 20, and Skew X 3 and Skew Y -2 give skews of 0.3 and -0.2.
        int[][] moves = {{1, 10}, {2, 20}, {4, 3}, {5, -2}};
        for (int[] move : moves) {
            menu(activity, move[0]);
            slide(activity, move[1]);
        }
        assertEquals(10, logo.getMatrixValue(logo.getMatrix(), Matrix.MTRANS_X), 0.001);
        assertEquals(20, logo.getMatrixValue(logo.getMatrix(), Matrix.MTRANS_Y), 0.001);
        assertEquals(0.3f, logo.getMatrixValue(logo.getMatrix(), Matrix.MSKEW_X), 0.001);
        assertEquals(-0.2f, logo.getMatrixValue(logo.getMatrix(), Matrix.MSKEW_Y), 0.001);

        // Foreground 6 with red gives an SRC_IN filter, Background 7 with swatch 2 gives black,
        // and Combination 8 with blue gives a MULTIPLY filter.
        menu(activity, 6);
        swatch(activity, 3);
        assertEquals(new PorterDuffColorFilter(0xFFE53935, PorterDuff.Mode.SRC_IN), logo.colorFilter);
        menu(activity, 7);
        swatch(activity, 2);
        assertEquals(Color.BLACK, logo.backgroundColor);
        menu(activity, 8);
        swatch(activity, 8);
        assertEquals(new PorterDuffColorFilter(0xFF1E88E5, PorterDuff.Mode.MULTIPLY), logo.colorFilter);

        menu(activity, 9);
        Editor.gradient(activity);
        assertTrue(logo.shader instanceof LinearGradient);
        // The gradient goes to the logo's shader, while the canvas keeps no background.
        assertNull(activity.stickerView.getBackground());
    }
}
