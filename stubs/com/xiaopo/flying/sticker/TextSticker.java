// Stand-in for the sticker editor library, which no registry serves: a text sticker drawn with
// every property that TextStickerOperation sets.
package com.xiaopo.flying.sticker;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextSticker extends Sticker {

    private static final int PADDING = 16;

    final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    final Shadow shadow = new Shadow();
    final RectangleDrawable rectangleDrawable = new RectangleDrawable();
    final String text;
    int textColor = Color.BLACK;
    Shader shader;
    float strokeWidth;
    int strokeColor = Color.WHITE;
    float lineSpacingExtra;
    Layout.Alignment textAlignment = Layout.Alignment.ALIGN_CENTER;
    BlurMaskFilter.Blur blurMask;
    float blurMaskRadius = 10;
    Emboss textEmboss;
    boolean arcText;
    float arcStartAngle;
    float arcSweepAngle;

    public TextSticker(String text) {
        this.text = text;
        paint.setTextSize(StickerUtils.convertDpToPx(32));
        StaticLayout layout = getLayout();
        rectangleDrawable.width = layout.getWidth() + 2 * PADDING;
        rectangleDrawable.height = layout.getHeight() + 2 * PADDING;
    }

    private StaticLayout getLayout() {
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(width, 1))
                .setAlignment(textAlignment)
                .setLineSpacing(lineSpacingExtra, 1)
                .build();
    }

    @Override
    public int getWidth() {
        return getWidth(getLayout());
    }

    private int getWidth(StaticLayout layout) {
        return Math.max(layout.getWidth() + 2 * PADDING + (int) strokeWidth, rectangleDrawable.width);
    }

    @Override
    public int getHeight() {
        return getHeight(getLayout());
    }

    private int getHeight(StaticLayout layout) {
        return Math.max(layout.getHeight() + 2 * PADDING + (int) strokeWidth, rectangleDrawable.height);
    }

    @Override
    public void draw(Canvas canvas) {
        StaticLayout layout = getLayout();
        int width = getWidth(layout);
        int height = getHeight(layout);
        RectF bounds = new RectF((width - rectangleDrawable.width) / 2f, (height - rectangleDrawable.height) / 2f,
                (width + rectangleDrawable.width) / 2f, (height + rectangleDrawable.height) / 2f);
        rectangleDrawable.draw(canvas, bounds);

        // A blur mask and an emboss are both mask filters; the blur wins while both are set.
        paint.setMaskFilter(blurMask != null ? new BlurMaskFilter(blurMaskRadius, blurMask)
                : textEmboss != null ? textEmboss.getMaskFilter() : null);
        paint.setShadowLayer(shadow.shadowRadius, shadow.shadowDx, shadow.shadowDy, shadow.shadowColor);
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            paint.setShader(null);
            drawText(canvas, layout, bounds);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setShader(shader);
        drawText(canvas, layout, bounds);
    }

    /**
     * On an arc the text follows the oval of the background rectangle.
     */
    private void drawText(Canvas canvas, StaticLayout layout, RectF bounds) {
        if (arcText) {
            Path arc = new Path();
            arc.addArc(bounds, arcStartAngle, arcSweepAngle);
            canvas.drawTextOnPath(text, arc, 0, 0, paint);
        } else {
            canvas.save();
            canvas.translate(bounds.centerX() - layout.getWidth() / 2f, bounds.centerY() - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
    }

    public float getTextSize() {
        return paint.getTextSize();
    }

    public Layout.Alignment getTextAlignment() {
        return textAlignment;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public float getLetterSpacingExtra() {
        return paint.getLetterSpacing();
    }

    public float getLineSpacingExtra() {
        return lineSpacingExtra;
    }

    public Shadow getShadowLayer() {
        return shadow;
    }

    public RectangleDrawable getRectangleDrawable() {
        return rectangleDrawable;
    }

    public BlurMaskFilter.Blur getBlurMask() {
        return blurMask;
    }

    public float getBlurMaskRadius() {
        return blurMaskRadius;
    }

    public Emboss getTextEmboss() {
        return textEmboss;
    }

    public boolean isArcText() {
        return arcText;
    }

    public float getArcStartAngle() {
        return arcStartAngle;
    }

    public float getArcSweepAngle() {
        return arcSweepAngle;
    }
}
