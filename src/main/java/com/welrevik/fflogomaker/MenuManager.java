/*
 * Turns fixed label sequences into horizontal-menu item lists, one getter per menu, each passing
 * its labels to getMenu. A label's place in the argument list is its position in the returned
 * list. Every call builds a new list of new items, so callers share no state.
 */
package com.welrevik.fflogomaker;

import com.darwindeveloper.horizontalscrollmenulibrary.extras.MenuItem;

import java.util.ArrayList;

/**
 * Items of the editor's menus, in the order that CreateLogosActivity's click handlers number them.
 */
public class MenuManager {

    /**
     * Keeps the labels' order and any duplicates; every item gets 0 as its second argument, and no
     * labels give an empty list.
     */
    private static ArrayList<MenuItem> getMenu(String... labels) {
        ArrayList<MenuItem> items = new ArrayList<>();
        for (String label : labels) {
            items.add(new MenuItem(label, 0));
        }
        return items;
    }

    public static ArrayList<MenuItem> getBackgroundMenuItems() {
        return getMenu("Colors", "Gradients", "Grid");
    }

    public static ArrayList<MenuItem> getStickerMenuItems() {
        // Positions run from Rotate at 0 to Gradients at 9, so Foreground, Background and
        // Combination are 6, 7 and 8.
        return getMenu("Rotate", "Move X", "Move Y", "Zoom", "Skew X", "Skew Y",
                "Foreground", "Background", "Combination", "Gradients");
    }

    public static ArrayList<MenuItem> getTextMenuItems() {
        // Colors is position 1, Stroke position 3 and Gradients position 7 of this menu.
        return getMenu("Fonts", "Colors", "Background", "Stroke", "Spacing", "Text Align",
                "Shadow", "Gradients", "Emboss", "Blur", "Arc", "Pattern");
    }

    public static ArrayList<MenuItem> getTextBackgroundMenu() {
        return getMenu("Color", "Opacity", "Width", "Height", "Radius", "Stroke", "Stroke Color");
    }

    public static ArrayList<MenuItem> getTextStrokeMenu() {
        return getMenu("On/Off", "Width", "Color");
    }

    public static ArrayList<MenuItem> getTextSpacingMenu() {
        return getMenu("Letter", "Line");
    }

    public static ArrayList<MenuItem> getTextShadowMenu() {
        return getMenu("On/Off", "Radius", "X", "Y", "Color");
    }

    public static ArrayList<MenuItem> getTextEmbossMenu() {
        return getMenu("On/Off", "Blur", "Ambient", "Specular", "Z", "Y", "X");
    }

    public static ArrayList<MenuItem> getTextBlurMenu() {
        return getMenu("Type", "Radius");
    }

    public static ArrayList<MenuItem> getTextArcMenu() {
        return getMenu("On/Off", "Start", "Sweep", "Width", "Height");
    }
}
