// Stand-in for the sticker editor library, which no registry serves: each call changes the
// selected text sticker and redraws, or tells the user that no text sticker is selected.
package com.xiaopo.flying.sticker;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Layout;

import java.util.function.Consumer;

public class TextStickerOperation {

    private static void apply(StickerView stickerView, Consumer<TextSticker> change) {
        stickerView.changeCurrentSticker(TextSticker.class, change);
    }

    public static void setTypeface(StickerView stickerView, Typeface typeface) {
        apply(stickerView, sticker -> sticker.paint.setTypeface(typeface));
    }

    /**
     * A plain colour replaces a gradient or pattern.
     */
    public static void setTextColor(StickerView stickerView, int color) {
        apply(stickerView, sticker -> {
            sticker.textColor = color;
            sticker.shader = null;
        });
    }

    public static void setTextShader(StickerView stickerView, Shader shader) {
        apply(stickerView, sticker -> sticker.shader = shader);
    }

    public static void setPatternText(StickerView stickerView, Bitmap pattern) {
        setTextShader(stickerView, new BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    public static void setTextStroke(StickerView stickerView, float width) {
        apply(stickerView, sticker -> sticker.strokeWidth = width);
    }

    public static void setTextStrokeColor(StickerView stickerView, int color) {
        apply(stickerView, sticker -> sticker.strokeColor = color);
    }

    public static void setTextLetterSpacing(StickerView stickerView, float spacing) {
        apply(stickerView, sticker -> sticker.paint.setLetterSpacing(spacing));
    }

    public static void setTextLineSpacing(StickerView stickerView, float spacing) {
        apply(stickerView, sticker -> sticker.lineSpacingExtra = spacing);
    }

    public static void setTextAlign(StickerView stickerView, Layout.Alignment alignment) {
        apply(stickerView, sticker -> sticker.textAlignment = alignment);
    }

    public static void setTextShadowRadius(StickerView stickerView, float radius) {
        apply(stickerView, sticker -> sticker.shadow.shadowRadius = radius);
    }

    public static void setTextShadowDx(StickerView stickerView, float dx) {
        apply(stickerView, sticker -> sticker.shadow.shadowDx = dx);
    }

    public static void setTextShadowDy(StickerView stickerView, float dy) {
        apply(stickerView, sticker -> sticker.shadow.shadowDy = dy);
    }

    public static void setTextShadowColor(StickerView stickerView, int color) {
        apply(stickerView, sticker -> sticker.shadow.shadowColor = color);
    }

    public static void setTextBackgroundColor(StickerView stickerView, int color) {
        apply(stickerView, sticker -> sticker.rectangleDrawable.color = color);
    }

    public static void setBackgroundWidth(StickerView stickerView, int width) {
        apply(stickerView, sticker -> sticker.rectangleDrawable.width = width);
    }

    public static void setBackgroundHeight(StickerView stickerView, int height) {
        apply(stickerView, sticker -> sticker.rectangleDrawable.height = height);
    }

    public static void setBackgroundRadius(StickerView stickerView, int radius) {
        apply(stickerView, sticker -> sticker.rectangleDrawable.radius = radius);
    }

    public static void setBackgroundStroke(StickerView stickerView, int width) {
        apply(stickerView, sticker -> sticker.rectangleDrawable.strokeWidth = width);
    }

    public static void setBackgroundStrokeColor(StickerView stickerView, int color) {
        apply(stickerView, sticker -> sticker.rectangleDrawable.strokeColor = color);
    }

    /**
     * A null blur type removes the blur; the radius is kept.
     */
    public static void setTextBlur(StickerView stickerView, BlurMaskFilter.Blur blur, float radius) {
        apply(stickerView, sticker -> {
            sticker.blurMask = blur;
            sticker.blurMaskRadius = radius;
        });
    }

    /**
     * Null removes the emboss.
     */
    public static void setTextEmboss(StickerView stickerView, Emboss emboss) {
        apply(stickerView, sticker -> sticker.textEmboss = emboss);
    }

    public static void setTextOnArc(StickerView stickerView, boolean arcText, float startAngle, float sweepAngle) {
        apply(stickerView, sticker -> {
            sticker.arcText = arcText;
            sticker.arcStartAngle = startAngle;
            sticker.arcSweepAngle = sweepAngle;
        });
    }
}
