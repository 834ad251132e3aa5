/*
 * Tints menu icons, and the toolbar's overflow icon, with one color. Each existing icon is
 * replaced by the drawable that Utils.tintedDrawable returns. Items without an icon are left
 * alone.
 */
package com.brivivel.android.app.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

public class MenuTint {

    public static void colorIcons(Toolbar toolbar, int color) {
        colorMenu(toolbar.getMenu(), color);
        Drawable overflow = toolbar.getOverflowIcon();
        // A toolbar may have no overflow icon, and then it is left as is.
        if (overflow != null) {
            toolbar.setOverflowIcon(Utils.tintedDrawable(overflow, color));
        }
    }

    public static void colorIcons(Activity activity, Menu menu, int color) {
        colorMenu(menu, color);
    }

    private static void colorMenu(Menu menu, int color) {
        // Only the menu's direct items are visited, so icons inside submenus are not tinted.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getIcon() != null) {
                item.setIcon(Utils.tintedDrawable(item.getIcon(), color));
            }
        }
    }
}
