// Stand-in for the sticker editor library, which no registry serves: a picture placed on the
// canvas through its matrix.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class Sticker {

    private final Matrix matrix = new Matrix();
    private final float[] matrixValues = new float[9];

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * Draws in the sticker's own coordinates; StickerView applies the matrix.
     */
    public abstract void draw(Canvas canvas);

    public Matrix getMatrix() {
        return matrix;
    }

    public float getMatrixValue(Matrix matrix, int valueIndex) {
        matrix.getValues(matrixValues);
        return matrixValues[valueIndex];
    }

    public float getCurrentScale() {
        return (float) Math.hypot(getMatrixValue(matrix, Matrix.MSCALE_X), getMatrixValue(matrix, Matrix.MSKEW_Y));
    }

    public float getCurrentAngle() {
        return (float) Math.toDegrees(Math.atan2(getMatrixValue(matrix, Matrix.MSKEW_Y), getMatrixValue(matrix, Matrix.MSCALE_X)));
    }

    public float getCurrentWidth() {
        return getWidth() * getCurrentScale();
    }

    public float getCurrentHeight() {
        return getHeight() * getCurrentScale();
    }

    /**
     * Whether the canvas point lies on the sticker.
     */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        float[] point = {x, y};
        if (!matrix.invert(inverse)) {
            return false;
        }
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
