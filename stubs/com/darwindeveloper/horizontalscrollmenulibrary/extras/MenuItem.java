// Stand-in for the horizontal scroll menu library, which no registry serves: one item of the menu.
package com.darwindeveloper.horizontalscrollmenulibrary.extras;

public class MenuItem {

    public String text;
    public int icon;
    public boolean selected;
    public int notifications;

    public MenuItem(String text, int icon) {
        this.text = text;
        this.icon = icon;
    }
}
