// Stand-in for the gradients of the sticker editor library, which no registry serves: a diagonal
// gradient through its colours.
package com.xiaopo.flying.gradient;

import android.graphics.LinearGradient;
import android.graphics.Shader;

public class WebGradient {

    private final int[] colors;

    public WebGradient(int... colors) {
        this.colors = colors;
    }

    public int[] getColors() {
        return colors;
    }

    /**
     * The gradient from the top left to the bottom right of a width by height area.
     */
    public Shader getTextShader(int width, int height) {
        return new LinearGradient(0, 0, width, height, colors, null, Shader.TileMode.CLAMP);
    }
}
