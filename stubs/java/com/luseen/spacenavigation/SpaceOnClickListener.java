// Stand-in for SpaceNavigationView's SpaceOnClickListener (com.luseen:spacenavigation), which no
// registry here serves.
package com.luseen.spacenavigation;

public interface SpaceOnClickListener {
    void onItemClick(int itemIndex, String itemName);

    void onItemReselected(int itemIndex, String itemName);
}
