// Stand-in for the horizontal scroll menu library, which no registry serves: a scrolling row of
// labelled items; a tap reports the item and its position.
package com.darwindeveloper.horizontalscrollmenulibrary.custom_views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.darwindeveloper.horizontalscrollmenulibrary.extras.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class HorizontalScrollMenuView extends HorizontalScrollView {

    public interface OnHSMenuClickListener {
        void onHSMClick(MenuItem menuItem, int position);
    }

    private final LinearLayout row;
    private final List<MenuItem> items = new ArrayList<>();
    private OnHSMenuClickListener listener;

    public HorizontalScrollMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setOnHSMenuClickListener(OnHSMenuClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the items; they appear with showItems().
     */
    public void addItems(List<MenuItem> menuItems) {
        items.clear();
        items.addAll(menuItems);
    }

    public void showItems() {
        row.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setPadding(24, 0, 24, 0);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onHSMClick(items.get(position), position);
                }
            });
            row.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            bind(position);
        }
    }

    public void clearItems() {
        items.clear();
        row.removeAllViews();
    }

    public void editItem(int position, String text, int icon, boolean selected, int notifications) {
        MenuItem item = items.get(position);
        item.text = text;
        item.icon = icon;
        item.selected = selected;
        item.notifications = notifications;
        bind(position);
    }

    public void setItemSelected(int position) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).selected = i == position;
            bind(i);
        }
    }

    public void moveToPosition(int position) {
        if (position < row.getChildCount()) {
            smoothScrollTo(row.getChildAt(position).getLeft(), 0);
        }
    }

    private void bind(int position) {
        if (position >= row.getChildCount()) {
            return;
        }
        MenuItem item = items.get(position);
        TextView view = (TextView) row.getChildAt(position);
        view.setText(item.notifications > 0 ? item.text + " (" + item.notifications + ")" : item.text);
        view.setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0);
        view.setBackgroundColor(item.selected ? Color.parseColor("#1F2937") : Color.TRANSPARENT);
        view.setTextColor(item.selected ? Color.WHITE : Color.parseColor("#1F2937"));
    }
}
