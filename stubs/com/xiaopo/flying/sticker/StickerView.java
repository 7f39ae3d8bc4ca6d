// Stand-in for the sticker editor library, which no registry serves: draws its stickers through
// their matrices above its child views (the photo cards). A tap selects a sticker, a drag moves
// it, and the cross at the selected sticker's corner deletes it.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.xiaopo.flying.listeners.OnStickerOperationAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class StickerView extends FrameLayout {

    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float deleteRadius = StickerUtils.convertDpToPx(12);
    private OnStickerOperationAdapter onStickerOperationListener = new OnStickerOperationAdapter();
    private Sticker currentSticker;
    private boolean showSelection = true;
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        super(context);
        paint.setStrokeWidth(3);
    }

    public void setOnStickerOperationListener(OnStickerOperationAdapter listener) {
        onStickerOperationListener = listener;
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    /**
     * Adds the sticker in the middle, shrunk to fit, and selects it.
     */
    public void addSticker(Sticker sticker) {
        float scale = Math.min(1, Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()));
        sticker.getMatrix().setScale(scale, scale);
        sticker.getMatrix().postTranslate((getWidth() - scale * sticker.getWidth()) / 2,
                (getHeight() - scale * sticker.getHeight()) / 2);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
        onStickerOperationListener.onStickerAdded(sticker);
    }

    public void addStickerFromAssets(String assetPath) {
        try (InputStream in = getContext().getAssets().open(assetPath)) {
            addSticker(new DrawableSticker(getContext(), new BitmapDrawable(getResources(), in)));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void remove(Sticker sticker) {
        stickers.remove(sticker);
        if (currentSticker == sticker) {
            currentSticker = null;
        }
        invalidate();
        onStickerOperationListener.onStickerDeleted(sticker);
    }

    public void removeAllStickers() {
        stickers.clear();
        currentSticker = null;
        invalidate();
    }

    public void showError() {
        Toast.makeText(getContext(), "Select a sticker first", Toast.LENGTH_SHORT).show();
    }

    <T extends Sticker> void changeCurrentSticker(Class<T> type, Consumer<T> change) {
        if (type.isInstance(currentSticker)) {
            change.accept(type.cast(currentSticker));
            invalidate();
        } else {
            showError();
        }
    }

    /**
     * Turns the sticker to an absolute angle about its centre, keeping its zoom.
     */
    public void rotateSticker(Sticker sticker, float degrees) {
        transform(sticker, sticker.getCurrentScale(), degrees);
    }

    /**
     * Zooms the sticker to an absolute scale about its centre, keeping its angle.
     */
    public void zoomSticker(Sticker sticker, float scale) {
        transform(sticker, scale, sticker.getCurrentAngle());
    }

    public void moveSticker(Sticker sticker, float x, float y) {
        setMatrixValues(sticker, Matrix.MTRANS_X, x, Matrix.MTRANS_Y, y);
    }

    public void skewSticker(Sticker sticker, float skewX, float skewY) {
        setMatrixValues(sticker, Matrix.MSKEW_X, skewX, Matrix.MSKEW_Y, skewY);
    }

    private void transform(Sticker sticker, float scale, float degrees) {
        float[] center = {sticker.getWidth() / 2f, sticker.getHeight() / 2f};
        Matrix matrix = sticker.getMatrix();
        matrix.mapPoints(center);
        matrix.setTranslate(-sticker.getWidth() / 2f, -sticker.getHeight() / 2f);
        matrix.postScale(scale, scale);
        matrix.postRotate(degrees);
        matrix.postTranslate(center[0], center[1]);
        invalidate();
    }

    private void setMatrixValues(Sticker sticker, int first, float firstValue, int second, float secondValue) {
        float[] values = new float[9];
        sticker.getMatrix().getValues(values);
        values[first] = firstValue;
        values[second] = secondValue;
        sticker.getMatrix().setValues(values);
        invalidate();
    }

    /**
     * The whole canvas without the selection frame, on white, as a JPEG has no transparency.
     */
    public Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        showSelection = false;
        draw(canvas);
        showSelection = true;
        return bitmap;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.getMatrix());
            sticker.draw(canvas);
            canvas.restore();
        }
        if (currentSticker == null || !showSelection) {
            return;
        }
        float[] corners = getCorners(currentSticker);
        paint.setColor(Color.parseColor("#2563EB"));
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(corners[i], corners[i + 1], corners[(i + 2) % 8], corners[(i + 3) % 8], paint);
        }
        // This stub draws only a delete cross at the selected sticker's corner, unlike the
        // library's StickerView, which by default also places zoom and flip icons at its corners.
        paint.setColor(Color.parseColor("#DC2626"));
        canvas.drawCircle(corners[0], corners[1], deleteRadius, paint);
        paint.setColor(Color.WHITE);
        float arm = deleteRadius / 2;
        canvas.drawLine(corners[0] - arm, corners[1] - arm, corners[0] + arm, corners[1] + arm, paint);
        canvas.drawLine(corners[0] - arm, corners[1] + arm, corners[0] + arm, corners[1] - arm, paint);
    }

    /**
     * Top left, top right, bottom right and bottom left, on the canvas.
     */
    private float[] getCorners(Sticker sticker) {
        float[] corners = {0, 0, sticker.getWidth(), 0, sticker.getWidth(), sticker.getHeight(), 0, sticker.getHeight()};
        sticker.getMatrix().mapPoints(corners);
        return corners;
    }

    private boolean isOnDeleteIcon(float x, float y) {
        if (currentSticker == null) {
            return false;
        }
        float[] corners = getCorners(currentSticker);
        return Math.hypot(x - corners[0], y - corners[1]) <= deleteRadius;
    }

    /**
     * The sticker that a touch at this point is for: the selected one at its delete cross, else
     * the topmost sticker there, or null.
     */
    public Sticker findHandlingSticker(float x, float y) {
        if (isOnDeleteIcon(x, y)) {
            return currentSticker;
        }
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    /**
     * A touch on a sticker is taken before the cards below see it; elsewhere it deselects.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        if (findHandlingSticker(event.getX(), event.getY()) != null) {
            return true;
        }
        currentSticker = null;
        invalidate();
        return false;
    }

    /**
     * This stub handles only a one-finger drag, unlike the library's StickerView, which also zooms
     * and rotates the selected sticker with a two-finger gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (isOnDeleteIcon(x, y)) {
                remove(currentSticker);
                return true;
            }
            currentSticker = findHandlingSticker(x, y);
            if (currentSticker == null) {
                return false;
            }
            invalidate();
            onStickerOperationListener.onStickerTouchedDown(currentSticker);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && currentSticker != null) {
            currentSticker.getMatrix().postTranslate(x - lastX, y - lastY);
            invalidate();
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
