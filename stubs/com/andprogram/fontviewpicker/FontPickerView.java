// Stand-in for the font picker library, which no registry serves: a scrolling row of the fonts in
// an asset folder, each showing the display text in its own typeface; a tap reports the font's
// asset path and the display text.
package com.andprogram.fontviewpicker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

public class FontPickerView extends HorizontalScrollView {

    public interface FontPickerViewListener {
        void onFontSelected(String fontPath, String displayText);
    }

    private final LinearLayout row;
    private FontPickerViewListener listener;
    private String displayText = "";

    public FontPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setFontPickerViewListener(FontPickerViewListener listener) {
        this.listener = listener;
    }

    public void setFontDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setFontsDirectory(String directory) {
        row.removeAllViews();
        String[] names;
        try {
            names = getContext().getAssets().list(directory);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        for (String name : names) {
            String fontPath = directory + "/" + name;
            TextView view = new TextView(getContext());
            view.setText(displayText);
            view.setTextSize(22);
            view.setGravity(Gravity.CENTER);
            view.setPadding(24, 0, 24, 0);
            view.setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontPath));
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onFontSelected(fontPath, displayText);
                }
            });
            row.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }
}
