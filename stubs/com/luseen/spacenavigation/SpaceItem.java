// Stand-in for SpaceNavigationView (com.luseen.spacenavigation): not served here; one item of the bar.
package com.luseen.spacenavigation;

import android.graphics.drawable.Drawable;

public class SpaceItem {
    final String name;
    final Drawable icon;

    public SpaceItem(String name, Drawable icon) {
        this.name = name;
        this.icon = icon;
    }
}
