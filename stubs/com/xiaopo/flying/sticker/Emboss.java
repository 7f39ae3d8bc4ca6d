// Stand-in for the sticker editor library, which no registry serves: the parameters of an
// EmbossMaskFilter (light direction x, y, z, ambient, specular, blur radius).
package com.xiaopo.flying.sticker;

import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;

public class Emboss {

    private final float[] direction;
    private float ambient;
    private float specular;
    private float blurRadius;

    public Emboss(float[] direction, float ambient, float specular, float blurRadius) {
        this.direction = direction;
        this.ambient = ambient;
        this.specular = specular;
        this.blurRadius = blurRadius;
    }

    MaskFilter getMaskFilter() {
        return new EmbossMaskFilter(direction.clone(), ambient, specular, blurRadius);
    }

    public float getX() {
        return direction[0];
    }

    public void setX(float x) {
        direction[0] = x;
    }

    public float getY() {
        return direction[1];
    }

    public void setY(float y) {
        direction[1] = y;
    }

    public float getZ() {
        return direction[2];
    }

    public void setZ(float z) {
        direction[2] = z;
    }

    public float getAmbient() {
        return ambient;
    }

    public void setAmbient(float ambient) {
        this.ambient = ambient;
    }

    public float getSpecular() {
        return specular;
    }

    public void setSpecular(float specular) {
        this.specular = specular;
    }

    public float getBlurRadius() {
        return blurRadius;
    }

    public void setBlurRadius(float blurRadius) {
        this.blurRadius = blurRadius;
    }
}
