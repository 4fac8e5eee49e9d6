// Stand-in for SpaceNavigationView (com.luseen.spacenavigation): not served here; the bar's click listener.
package com.luseen.spacenavigation;

public interface SpaceOnClickListener {
    void onCentreButtonClick();

    void onItemClick(int itemIndex, String itemName);

    void onItemReselected(int itemIndex, String itemName);
}
