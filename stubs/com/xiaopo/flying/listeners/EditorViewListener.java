// Stand-in for the sticker editor library, which no registry serves: what EditorView reports.
package com.xiaopo.flying.listeners;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.Sticker;

public interface EditorViewListener {

    /**
     * A touch on the canvas away from every sticker.
     */
    void onTouchDown(MotionEvent event);

    void onStickerViewLock(boolean locked);

    void onStickerLayerClick(Sticker sticker);

    void onSave(String path);

    void onReset();

    /**
     * A tap on an empty photo card.
     */
    void onPickPhoto();

    /**
     * A tap on a photo card that holds a photo.
     */
    void onReplace();
}
