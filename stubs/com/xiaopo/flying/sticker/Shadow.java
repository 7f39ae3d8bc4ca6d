// Stand-in for the sticker editor library, which no registry serves: the shadow of a text
// sticker; a radius of 0 draws none.
package com.xiaopo.flying.sticker;

import android.graphics.Color;

public class Shadow {

    float shadowRadius;
    float shadowDx;
    float shadowDy;
    int shadowColor = Color.DKGRAY;

    public float getShadowRadius() {
        return shadowRadius;
    }

    public float getShadowDx() {
        return shadowDx;
    }

    public float getShadowDy() {
        return shadowDy;
    }
}
