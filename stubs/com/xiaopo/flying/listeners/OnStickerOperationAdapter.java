// Stand-in for the sticker editor library, which no registry serves: what StickerView reports;
// each method does nothing until overridden.
package com.xiaopo.flying.listeners;

import com.xiaopo.flying.sticker.Sticker;

public class OnStickerOperationAdapter {

    public void onStickerAdded(Sticker sticker) {
    }

    public void onStickerDeleted(Sticker sticker) {
    }

    public void onStickerTouchedDown(Sticker sticker) {
    }
}
