// Stand-in for the toggle switch of the sticker editor library, which no registry serves: a row
// of labelled toggles, one checked at a time. A tap checks a toggle and reports (position, true).
package com.xiaopo.flying.toggleswitch;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class BaseToggleSwitch extends LinearLayout {

    public interface OnToggleSwitchChangeListener {
        void onToggleSwitchChangeListener(int position, boolean isChecked);
    }

    private OnToggleSwitchChangeListener listener;
    private int toggleWidth = LayoutParams.WRAP_CONTENT;
    private int checkedTogglePosition = -1;

    public BaseToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnToggleSwitchChangeListener(OnToggleSwitchChangeListener listener) {
        this.listener = listener;
    }

    public void setToggleWidth(int toggleWidth) {
        this.toggleWidth = toggleWidth;
    }

    /**
     * Replaces the toggles; none is checked until setCheckedTogglePosition.
     */
    public void setLabels(List<String> labels) {
        removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            TextView toggle = new TextView(getContext());
            toggle.setText(labels.get(i));
            toggle.setGravity(Gravity.CENTER);
            toggle.setPadding(0, 24, 0, 24);
            toggle.setOnClickListener(v -> setCheckedTogglePosition(position, true));
            addView(toggle, new LayoutParams(toggleWidth, LayoutParams.WRAP_CONTENT));
        }
        setCheckedTogglePosition(-1, false);
    }

    public int getCheckedTogglePosition() {
        return checkedTogglePosition;
    }

    public void setCheckedTogglePosition(int position, boolean notify) {
        checkedTogglePosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView toggle = (TextView) getChildAt(i);
            toggle.setBackgroundColor(i == position ? Color.parseColor("#1F2937") : Color.parseColor("#E5E7EB"));
            toggle.setTextColor(i == position ? Color.WHITE : Color.parseColor("#1F2937"));
        }
        if (notify && listener != null) {
            listener.onToggleSwitchChangeListener(position, true);
        }
    }
}
