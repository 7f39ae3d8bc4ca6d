/*
 * Robolectric tests that open the logo editor, add a text sticker with the text "Logo" before each
 * test, and then drive the text menu and its child menus through the Editor helpers. After each
 * step they read fields of the current TextSticker to check that the setting reached it. setUp
 * saves that sticker once, so later assertions keep reading the same object even after more text
 * is added. The tests depend on the menu, child and toggle indexes and on the slider scales that
 * they assert.
 */
package com.xiaopo.flying.sticker;

import static com.welrevik.fflogomaker.Editor.addText;
import static com.welrevik.fflogomaker.Editor.child;
import static com.welrevik.fflogomaker.Editor.label;
import static com.welrevik.fflogomaker.Editor.menu;
import static com.welrevik.fflogomaker.Editor.pickFirst;
import static com.welrevik.fflogomaker.Editor.shown;
import static com.welrevik.fflogomaker.Editor.slide;
import static com.welrevik.fflogomaker.Editor.swatch;
import static com.welrevik.fflogomaker.Editor.toggle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.LinearGradient;
import android.graphics.Typeface;
import android.text.Layout;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.welrevik.fflogomaker.Editor;
import com.welrevik.fflogomaker.R;
import com.welrevik.fflogomaker.activities.CreateLogosActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Adding text and each entry of the text menu and its child menus, as the user taps them.
 */
@RunWith(RobolectricTestRunner.class)
public class TextStickerTest {

    private CreateLogosActivity activity;
    /**
     * The sticker that is current right after "Logo" is added; most assertions read this reference
     * rather than asking the view again.
     */
    private TextSticker sticker;

    @Before
    public void setUp() {
        activity = Editor.open();
        addText(activity, "Logo");
        // The cast assumes addText leaves the new text sticker current.
        sticker = (TextSticker) activity.stickerView.getCurrentSticker();
    }

    @Test
    public void textIsAddedAndEmptyTextIsNot() {
        assertEquals("Logo", sticker.text);
        assertEquals("Fonts", label(activity.controlsHSMV, 0));
        // Text made only of spaces must not add a sticker, so the one from setUp stays current.
        addText(activity, "  ");
        assertEquals(sticker, activity.stickerView.getCurrentSticker());
    }

    @Test
    public void fontColourAndBackground() {
        assertTrue(shown(activity, R.id.fontLayout));
        ViewGroup fonts = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.fontPickerView)).getChildAt(0);
        // Child 0 of the scrolling picker is its row, with one entry per font file, so the test
        // assets must hold exactly two fonts.
        assertEquals(2, fonts.getChildCount());
        fonts.getChildAt(0).performClick();
        Typeface first = sticker.paint.getTypeface();
        fonts.getChildAt(1).performClick();
        assertNotNull(first);
        // The second font must give a typeface different from the first, which shows that a tap
        // changes the paint.
        assertFalse(first.equals(sticker.paint.getTypeface()));

        menu(activity, 1);
        swatch(activity, 3);
        // Swatch 3 is 0xFFE53935 because the colour row starts with transparent, white and black;
        // swatch 8 below is 0xFF1E88E5.
        assertEquals(0xFFE53935, sticker.textColor);

        menu(activity, 2);
        swatch(activity, 8);
        assertEquals(0xFF1E88E5, sticker.rectangleDrawable.color);
        child(activity, 1);
        slide(activity, 128);
        // Slider value 128 becomes the alpha, the top byte of the colour: 0x80 after the unsigned
        // shift by 24.
        assertEquals(0x80, sticker.rectangleDrawable.color >>> 24);
        // Child menus 2 to 5 set width, height, radius and stroke width in that order, and each
        // takes its slider value unscaled.
        int[] values = {300, 120, 20, 6};
        for (int i = 0; i < values.length; i++) {
            child(activity, i + 2);
            slide(activity, values[i]);
        }
        RectangleDrawable rectangle = sticker.getRectangleDrawable();
        assertEquals(300, rectangle.getWidth());
        assertEquals(120, rectangle.getHeight());
        assertEquals(20, rectangle.getRadius());
        assertEquals(6, rectangle.getStrokeWidth());
        child(activity, 6);
        swatch(activity, 3);
        // Child 6 sets the rectangle's stroke colour from the same row of swatches.
        assertEquals(0xFFE53935, rectangle.strokeColor);
    }

    @Test
    public void strokeSpacingAlignAndShadow() {
        menu(activity, 3);
        toggle(activity, 1);
        // Turning the stroke on gives a starting width of 5 before the slider is touched.
        assertEquals(5, sticker.getStrokeWidth(), 0);
        child(activity, 1);
        slide(activity, 8);
        assertEquals(8, sticker.getStrokeWidth(), 0);
        child(activity, 2);
        swatch(activity, 8);
        assertEquals(0xFF1E88E5, sticker.strokeColor);

        // Letter spacing is shown in hundredths: 5 on the slider is 0.05.
        menu(activity, 4);
        slide(activity, 5);
        // A slider value of 5 becomes 5 / 100 = 0.05; the tolerance allows for float rounding.
        assertEquals(0.05f, sticker.getLetterSpacingExtra(), 0.0001);
        child(activity, 1);
        slide(activity, 7);
        // Line spacing takes the slider value unscaled, unlike letter spacing.
        assertEquals(7, sticker.getLineSpacingExtra(), 0);

        menu(activity, 5);
        toggle(activity, 2);
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, sticker.getTextAlignment());

        menu(activity, 6);
        toggle(activity, 1);
        // Turning the shadow on gives a starting radius of 5.
        assertEquals(5, sticker.getShadowLayer().getShadowRadius(), 0);
        // Child menus 1 to 3 set radius, dx and dy; -4 shows that the offset slider accepts
        // negative values.
        int[] values = {12, 3, -4};
        for (int i = 0; i < values.length; i++) {
            child(activity, i + 1);
            slide(activity, values[i]);
        }
        assertEquals(12, sticker.getShadowLayer().getShadowRadius(), 0);
        assertEquals(3, sticker.getShadowLayer().getShadowDx(), 0);
        assertEquals(-4, sticker.getShadowLayer().getShadowDy(), 0);
        child(activity, 4);
        swatch(activity, 3);
        assertEquals(0xFFE53935, sticker.shadow.shadowColor);

        // A value that the code sets, not the user, changes nothing.
        child(activity, 1);
        ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(20);
        // The radius stays 12 even though the slider moved to 20.
        assertEquals(12, sticker.getShadowLayer().getShadowRadius(), 0);
    }

    @Test
    public void gradientEmbossBlurArcAndPattern() {
        menu(activity, 7);
        Editor.gradient(activity);
        // The gradient helper must leave a LinearGradient as the text shader.
        assertTrue(sticker.shader instanceof LinearGradient);

        // With emboss off every emboss entry shows the switch.
        menu(activity, 8);
        child(activity, 6);
        assertTrue(shown(activity, R.id.switchLayout));
        toggle(activity, 1);
        child(activity, 6);
        // Emboss x is set in tenths: -35 on the slider becomes -3.5.
        slide(activity, -35);
        assertEquals(-3.5f, sticker.getTextEmboss().getX(), 0.001);
        // Every emboss value here is the slider value divided by ten. For example, 12 gives 1.2
        // and 200 gives 20. The children run 1 to 5 in the same order as the actual array below.
        float[] expected = {1.2f, 0.5f, 20, 4, 2};
        int[] values = {12, 5, 200, 40, 20};
        for (int i = 0; i < values.length; i++) {
            child(activity, i + 1);
            slide(activity, values[i]);
        }
        Emboss emboss = sticker.getTextEmboss();
        float[] actual = {emboss.getBlurRadius(), emboss.getAmbient(), emboss.getSpecular(), emboss.getZ(), emboss.getY()};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], actual[i], 0.001);
        }
        child(activity, 0);
        toggle(activity, 0);
        // Child 0, toggle 0 turns emboss off and clears it to null.
        assertNull(sticker.getTextEmboss());

        menu(activity, 9);
        toggle(activity, 3);
        // Toggle 3 picks the OUTER blur style.
        assertEquals(BlurMaskFilter.Blur.OUTER, sticker.getBlurMask());
        child(activity, 1);
        slide(activity, 20);
        assertEquals(20, sticker.getBlurMaskRadius(), 0);
        child(activity, 0);
        toggle(activity, 0);
        assertNull(sticker.getBlurMask());

        menu(activity, 10);
        toggle(activity, 1);
        assertTrue(sticker.isArcText());
        child(activity, 1);
        slide(activity, 90);
        child(activity, 2);
        slide(activity, -60);
        // Both arc angles take their slider values unscaled, and the sweep may be negative.
        assertEquals(90, sticker.getArcStartAngle(), 0);
        assertEquals(-60, sticker.getArcSweepAngle(), 0);
        child(activity, 0);
        toggle(activity, 0);
        assertFalse(sticker.isArcText());

        menu(activity, 11);
        // The pattern entry starts a request with code 6; after pickFirst answers it, the shader
        // is a BitmapShader.
        assertEquals(6, pickFirst(activity).requestCode);
        assertTrue(sticker.shader instanceof BitmapShader);

        // The emboss slider stays open for a new text sticker, which has no emboss to tune.
        menu(activity, 8);
        toggle(activity, 1);
        child(activity, 6);
        addText(activity, "Two");
        // There is no assertion here: the test passes as long as moving the emboss slider while a
        // sticker without emboss is current throws nothing.
        slide(activity, 10);
    }
}
