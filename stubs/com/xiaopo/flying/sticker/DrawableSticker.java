// Stand-in for the sticker editor library, which no registry serves: a picture sticker with an
// optional colour filter, background colour and shader.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {

    private final Drawable drawable;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    ColorFilter colorFilter;
    int backgroundColor;
    Shader shader;

    public DrawableSticker(Context context, Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setShader(null);
        paint.setXfermode(null);
        paint.setColor(backgroundColor);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.setColorFilter(colorFilter);
        if (shader == null) {
            drawable.draw(canvas);
            return;
        }
        // The shader paints over the picture's own pixels only.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        drawable.draw(canvas);
        paint.setShader(shader);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        canvas.restoreToCount(layer);
    }
}
