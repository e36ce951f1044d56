// Stand-in for SpaceNavigationView's SpaceItem (com.luseen:spacenavigation), which no registry here
// serves: one item of the bar, a title and an icon.
package com.luseen.spacenavigation;

public class SpaceItem {

    final String title;
    final int icon;

    public SpaceItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
