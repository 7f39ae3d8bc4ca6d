// Stand-in for a colour row widget that no registry serves, beside the real colour picker library
// (com.jaredrummler:colorpicker). A scrolling row of swatches, transparent among them: a tap
// selects the colour and reports it; the last swatch opens the library's ColorPickerDialog with
// this view's tag as dialog id, which reports to the activity's ColorPickerDialogListener.
package com.jaredrummler.android.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public class ColorView extends HorizontalScrollView {

    public interface ColorViewListener {
        void onColorSelected(int color);
    }

    private static final int[] COLORS = {Color.TRANSPARENT, Color.WHITE, Color.BLACK,
            0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047, 0xFF00ACC1, 0xFF1E88E5, 0xFF8E24AA,
            0xFFD81B60, 0xFF757575};

    private ColorViewListener listener;
    private int selectedColor = Color.BLACK;

    public ColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        addView(row);
        for (int color : COLORS) {
            TextView swatch = addSwatch(row, color, color == Color.TRANSPARENT ? "None" : "");
            swatch.setOnClickListener(v -> {
                selectedColor = color;
                if (listener != null) {
                    listener.onColorSelected(color);
                }
            });
        }
        addSwatch(row, Color.WHITE, "+").setOnClickListener(v -> ColorPickerDialog.newBuilder()
                .setDialogId((int) getTag())
                .setColor(selectedColor)
                .show((FragmentActivity) getContext()));
    }

    private TextView addSwatch(LinearLayout row, int color, String label) {
        TextView swatch = new TextView(getContext());
        swatch.setText(label);
        swatch.setGravity(Gravity.CENTER);
        swatch.setTextColor(Color.BLACK);
        swatch.setBackgroundColor(color);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(4, 4, 4, 4);
        row.addView(swatch, params);
        return swatch;
    }

    public void setColorViewListener(ColorViewListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getColorWithAlpha(int color, int alpha) {
        return (alpha << 24) | (color & 0x00FFFFFF);
    }
}
