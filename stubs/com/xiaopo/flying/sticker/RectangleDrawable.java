// Stand-in for the sticker editor library, which no registry serves: the rounded, optionally
// stroked rectangle behind a text sticker.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class RectangleDrawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int color = Color.TRANSPARENT;
    int width;
    int height;
    int radius;
    int strokeWidth;
    int strokeColor = Color.BLACK;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRadius() {
        return radius;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    void draw(Canvas canvas, RectF bounds) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawRoundRect(bounds, radius, radius, paint);
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawRoundRect(bounds, radius, radius, paint);
        }
    }
}
