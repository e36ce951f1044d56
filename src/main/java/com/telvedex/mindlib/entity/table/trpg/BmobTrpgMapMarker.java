/*
 * Stores one named, colored marker placed at an x, y position on a room map, with the author who
 * placed it. Three constructors cover an empty bean, a reference carrying only objectId, and a
 * marker built from name, color and position; map and author are then set separately.
 */
package com.telvedex.mindlib.entity.table.trpg;

import com.telvedex.mindlib.entity.BmobObject;
import com.telvedex.mindlib.entity.BmobUser;
import com.google.gson.annotations.Expose;

public class BmobTrpgMapMarker extends BmobObject {
    @Expose private BmobUser author;
    @Expose private BmobTrpgRoomMap map;
    @Expose private String name;
    @Expose private String markerColor;
    /**
     * Primitive floats, so x and y default to 0 when not given; no range is checked.
     */
    @Expose private float x;
    @Expose private float y;

    public BmobTrpgMapMarker() {
    }

    /**
     * Sets only objectId, leaving every other field null or 0, which suits referring to an
     * existing marker by id.
     */
    public BmobTrpgMapMarker(String objectId) {
        this.objectId = objectId;
    }

    public BmobTrpgMapMarker(String name, String markerColor, float x, float y) {
        this.name = name;
        this.markerColor = markerColor;
        this.x = x;
        this.y = y;
    }

    public BmobUser getAuthor() {
        return author;
    }

    public BmobTrpgRoomMap getMap() {
        return map;
    }

    public String getMarkerColor() {
        return markerColor;
    }

    public String getName() {
        return name;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setAuthor(BmobUser author) {
        this.author = author;
    }

    public void setMap(BmobTrpgRoomMap map) {
        this.map = map;
    }

    public void setMarkerColor(String color) {
        this.markerColor = color;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }
}
