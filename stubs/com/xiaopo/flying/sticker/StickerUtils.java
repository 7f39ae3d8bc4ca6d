// Stand-in for the sticker editor library, which no registry serves.
package com.xiaopo.flying.sticker;

import android.content.res.Resources;

public class StickerUtils {

    public static int convertDpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
