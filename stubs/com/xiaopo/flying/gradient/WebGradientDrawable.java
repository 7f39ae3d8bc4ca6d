// Stand-in for the gradients of the sticker editor library, which no registry serves: a gradient
// that fills its bounds.
package com.xiaopo.flying.gradient;

import android.graphics.drawable.GradientDrawable;

public class WebGradientDrawable extends GradientDrawable {

    public WebGradientDrawable(WebGradient gradient) {
        super(Orientation.TL_BR, gradient.getColors());
    }
}
