// Stand-in for the sticker editor library, which no registry serves: each call changes the
// selected picture sticker and redraws, or tells the user that none is selected.
package com.xiaopo.flying.sticker;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;

import java.util.function.Consumer;

public class DrawableStickerOperation {

    private static void apply(StickerView stickerView, Consumer<DrawableSticker> change) {
        stickerView.changeCurrentSticker(DrawableSticker.class, change);
    }

    /**
     * Paints the picture's own pixels in one colour.
     */
    public static void setForegroundColor(StickerView stickerView, int color) {
        apply(stickerView, sticker -> sticker.colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    }

    /**
     * Fills the picture's rectangle behind it.
     */
    public static void setBackgroundColor(StickerView stickerView, int color) {
        apply(stickerView, sticker -> sticker.backgroundColor = color);
    }

    /**
     * Blends the colour with the picture's own colours.
     */
    public static void setCombinationColor(StickerView stickerView, int color) {
        apply(stickerView, sticker -> sticker.colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
    }

    public static void setShader(StickerView stickerView, Shader shader) {
        apply(stickerView, sticker -> sticker.shader = shader);
    }
}
