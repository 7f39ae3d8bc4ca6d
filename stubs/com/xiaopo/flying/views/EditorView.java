// Stand-in for the sticker editor library, which no registry serves: the editor's canvas. Photo
// cards lie under the stickers of a StickerView, whose background is the canvas background; grid
// lines are drawn over both and are not saved.
package com.xiaopo.flying.views;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.xiaopo.flying.listeners.EditorViewListener;
import com.xiaopo.flying.listeners.OnStickerOperationAdapter;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class EditorView extends FrameLayout {

    private final StickerView stickerView;
    private final CollageView collageView;
    private final OnStickerOperationAdapter onStickerOperationAdapter = new OnStickerOperationAdapter();
    private final Paint gridPaint = new Paint();
    private EditorViewListener editorViewListener;
    private boolean showGridLines;

    public EditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stickerView = new StickerView(context);
        collageView = new CollageView(context);
        stickerView.addView(collageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(stickerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gridPaint.setColor(Color.parseColor("#9CA3AF"));
        gridPaint.setStrokeWidth(2);
    }

    public StickerView getStickerView() {
        return stickerView;
    }

    public CollageView getCollageView() {
        return collageView;
    }

    public OnStickerOperationAdapter getOnStickerOperationAdapter() {
        return onStickerOperationAdapter;
    }

    public void setEditorViewListener(EditorViewListener editorViewListener) {
        this.editorViewListener = editorViewListener;
    }

    /**
     * A new, empty photo card; the cards share the canvas in a column.
     */
    public ImageView getNewCardView() {
        return collageView.addCard();
    }

    public void showGridLines(boolean show) {
        showGridLines = show;
        invalidate();
    }

    public boolean isShowGridLines() {
        return showGridLines;
    }

    /**
     * Asks for a text and adds it as a text sticker; empty text adds nothing.
     */
    public void inputText() {
        EditText editText = new EditText(getContext());
        new AlertDialog.Builder(getContext())
                .setTitle("Add text")
                .setView(editText)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String text = editText.getText().toString();
                    if (!text.trim().isEmpty()) {
                        stickerView.addSticker(new TextSticker(text));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Writes the canvas as a JPEG to the file, then reports its path. Without a file it only says
     * that it cannot save.
     */
    public void save(File file) {
        if (file == null) {
            Toast.makeText(getContext(), "Could not save the image: no folder for it", Toast.LENGTH_LONG).show();
            return;
        }
        Bitmap bitmap = stickerView.createBitmap();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            Toast.makeText(getContext(), "Could not save the image: " + e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        editorViewListener.onSave(file.getAbsolutePath());
    }

    /**
     * Clears the stickers, the photo cards and the background.
     */
    public void reset() {
        stickerView.removeAllStickers();
        stickerView.setBackground(null);
        collageView.removeAllViews();
        collageView.handlingCardView = null;
        editorViewListener.onReset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                && stickerView.findHandlingSticker(event.getX(), event.getY()) == null) {
            editorViewListener.onTouchDown(event);
        }
        return false;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (showGridLines) {
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(getWidth() * i / 3f, 0, getWidth() * i / 3f, getHeight(), gridPaint);
                canvas.drawLine(0, getHeight() * i / 3f, getWidth(), getHeight() * i / 3f, gridPaint);
            }
        }
    }

    /**
     * The photo cards. A tap on a card makes it the handled card, and asks for a photo when it is
     * empty or for a replacement when it holds one.
     */
    public class CollageView extends LinearLayout {

        private ImageView handlingCardView;

        CollageView(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        public ImageView getHandlingCardView() {
            return handlingCardView;
        }

        ImageView addCard() {
            ImageView card = new ImageView(getContext());
            card.setScaleType(ImageView.ScaleType.CENTER_CROP);
            card.setOnClickListener(v -> {
                handlingCardView = card;
                if (card.getDrawable() == null) {
                    editorViewListener.onPickPhoto();
                } else {
                    editorViewListener.onReplace();
                }
            });
            addView(card, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            return card;
        }
    }
}
