/*
 * Exercises the editor's canvas through the Editor helpers, with a new CreateLogosActivity built
 * before every test. Results are read back from the sticker view's background, the editor view's
 * cards and drawn pixels, the saved file, and the dialogs and activities the editor starts.
 */
package com.welrevik.fflogomaker;

import static com.welrevik.fflogomaker.Editor.addText;
import static com.welrevik.fflogomaker.Editor.awaitImage;
import static com.welrevik.fflogomaker.Editor.gradient;
import static com.welrevik.fflogomaker.Editor.idle;
import static com.welrevik.fflogomaker.Editor.label;
import static com.welrevik.fflogomaker.Editor.menu;
import static com.welrevik.fflogomaker.Editor.pickFirst;
import static com.welrevik.fflogomaker.Editor.shown;
import static com.welrevik.fflogomaker.Editor.swatch;
import static com.welrevik.fflogomaker.Editor.toggle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.welrevik.fflogomaker.activities.CreateLogosActivity;
import com.welrevik.fflogomaker.activities.LogoDetailsActivity;
import com.xiaopo.flying.gradient.WebGradientDrawable;
import com.xiaopo.flying.views.EditorView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;

/**
 * What the editor's canvas does: background colour, gradient and photo, grid lines, save, reset,
 * exit.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    private CreateLogosActivity activity;

    @Before
    public void setUp() {
        activity = Editor.open();
    }

    @Test
    public void backgroundColourGradientAndCustomColour() {
        // The top buttons fill the canvas even while a text's colour or gradient panel is open.
        addText(activity, "Logo");
        // With the new text selected, position 1 of the text menu is Colors, so its colour panel
        // is the one left open.
        menu(activity, 1);
        activity.findViewById(R.id.btnBGColor).performClick();
        swatch(activity, 3);
        assertEquals(0xFFE53935, ((ColorDrawable) activity.stickerView.getBackground()).getColor());
        // Swatch 0 removes the background altogether, so getBackground() returns null rather than
        // a transparent colour.
        swatch(activity, 0);
        assertNull(activity.stickerView.getBackground());

        // Red is set again first, and position 7 of the text menu opens the gradient panel for the
        // text.
        swatch(activity, 3);
        menu(activity, 7);
        activity.findViewById(R.id.btnGradient).performClick();
        gradient(activity);
        assertTrue(shown(activity, R.id.gradientsLayout));
        assertTrue(activity.stickerView.getBackground() instanceof WebGradientDrawable);

        // The custom swatch opens the library's dialog under the panel's tag, 0 for the canvas.
        activity.findViewById(R.id.btnBGColor).performClick();
        swatch(activity, -1);
        idle();
        ColorPickerDialog dialog = null;
        // The loop keeps the last fragment, which is taken to be the picker dialog just shown.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            dialog = (ColorPickerDialog) fragment;
        }
        assertEquals(0, dialog.getArguments().getInt("id"));
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0xFFE53935, ((ColorDrawable) activity.stickerView.getBackground()).getColor());
    }

    @Test
    public void backgroundPhotoFillsACardAndTheCardAsksAgain() throws Exception {
        activity.findViewById(R.id.btnBG).performClick();
        ShadowActivity.IntentForResult started = pickFirst(activity);
        // Request code 3 and the backgrounds folder mark a background pick; the result fills one
        // card of the collage.
        assertEquals(3, started.requestCode);
        assertEquals("backgrounds", started.intent.getStringExtra("folder_name"));
        ViewGroup cards = activity.editorView.getCollageView();
        assertEquals(1, cards.getChildCount());
        ImageView card = (ImageView) cards.getChildAt(0);
        // Glide loads asynchronously, so the card is polled for up to two seconds before its
        // drawable is checked.
        assertTrue(awaitImage(card));

        card.performClick();
        // Tapping a filled card asks again under request code 4, while a new empty card asks under
        // code 3 and becomes the card that handles the result.
        assertEquals(4, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        ImageView empty = activity.editorView.getNewCardView();
        empty.performClick();
        assertEquals(3, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertEquals(empty, activity.editorView.getCollageView().getHandlingCardView());
    }

    /**
     * Renders the editor view into an ARGB bitmap of its own size and samples the pixel at a third
     * of the width and half the height, so a 900 by 600 view gives (300, 300). The grid test
     * relies on a grid line crossing that point.
     */
    private int pixelAtGrid(EditorView editorView) {
        Bitmap bitmap = Bitmap.createBitmap(editorView.getWidth(), editorView.getHeight(), Bitmap.Config.ARGB_8888);
        editorView.draw(new Canvas(bitmap));
        return bitmap.getPixel(editorView.getWidth() / 3, editorView.getHeight() / 2);
    }

    @Test
    public void gridLinesTurnOnAndOff() {
        int plain = pixelAtGrid(activity.editorView);
        // On the background menu position 2 is Grid, which shows the on/off switch panel.
        menu(activity, 2);
        assertTrue(shown(activity, R.id.switchLayout));
        // Switch 1 turns the lines on and changes the sampled pixel; switch 0 turns them off and
        // must give back the plain pixel exactly.
        toggle(activity, 1);
        assertNotEquals(plain, pixelAtGrid(activity.editorView));
        toggle(activity, 0);
        assertEquals(plain, pixelAtGrid(activity.editorView));
    }

    @Test
    public void saveWritesAJpegAndViewOpensIt() throws Exception {
        activity.findViewById(R.id.btnBGColor).performClick();
        swatch(activity, 3);
        activity.saveAll(null);

        Dialog alert = ShadowDialog.getLatestDialog();
        String title = ((TextView) alert.findViewById(R.id.txtTitle)).getText().toString();
        assertTrue(title.startsWith("Image saved to "));
        File file = new File(title.substring("Image saved to ".length()));
        byte[] start = new byte[2];
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(2, in.read(start));
        }
        // A JPEG file starts with the bytes FF D8, read here as one big-endian value.
        assertEquals(0xFFD8, ((start[0] & 0xFF) << 8) | (start[1] & 0xFF));
        // Bits 16 to 23 of the decoded pixel are its red channel; JPEG is lossy, so the red of
        // 0xE5 from the swatch may differ by up to 8.
        assertEquals(0xE5, (BitmapFactory.decodeFile(file.getPath()).getPixel(1, 1) >> 16) & 0xFF, 8);

        // No ad is ever loaded here, so View opens the details screen at once.
        alert.findViewById(R.id.btnAction1).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogoDetailsActivity.class.getName(), details.getComponent().getClassName());
        // View hands the file path on as ImgUrl, and the details screen must load it through Glide
        // into its only content view.
        assertEquals(file.getPath(), details.getStringExtra("ImgUrl"));
        LogoDetailsActivity detailsActivity = Robolectric.buildActivity(LogoDetailsActivity.class, details).setup().get();
        ImageView image = (ImageView) ((ViewGroup) detailsActivity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(awaitImage(image));
    }

    @Test
    public void resetClearsTheEditor() {
        activity.findViewById(R.id.btnBGColor).performClick();
        swatch(activity, 3);
        activity.stickerView.addStickerFromAssets("logos/logo_01.png");
        assertNotNull(activity.stickerView.getCurrentSticker());
        activity.resetAll(null);
        assertNull(activity.stickerView.getCurrentSticker());
        assertNull(activity.stickerView.getBackground());
        // Reset also puts the controls back on the background menu, whose first item is Colors.
        assertEquals("Colors", label(activity.controlsHSMV, 0));
    }

    @Test
    public void exitAsksFirst() {
        activity.onBackPressed();
        Dialog cancelled = ShadowDialog.getLatestDialog();
        // Cancel and back each close the dialog without finishing; only OK finishes the editor.
        cancelled.findViewById(R.id.btnAction2).performClick();
        assertFalse(cancelled.isShowing());

        activity.onBackPressed();
        Dialog backed = ShadowDialog.getLatestDialog();
        backed.onBackPressed();
        assertFalse(backed.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAction1).performClick();
        assertTrue(activity.isFinishing());
    }
}
