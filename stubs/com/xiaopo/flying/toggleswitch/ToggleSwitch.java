// Stand-in for the toggle switch of the sticker editor library, which no registry serves.
package com.xiaopo.flying.toggleswitch;

import android.content.Context;
import android.util.AttributeSet;

public class ToggleSwitch extends BaseToggleSwitch {

    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
