/*
 * Holds a map edit request body: an image name and URL, map and room ids, and two lists of
 * BmobTrpgMapMarker for added and deleted markers, all Gson-exposed. Gson writes each list as a
 * nested JSON array of marker objects.
 */
package com.telvedex.mindlib.entity.bmob.post.trpg;

import com.telvedex.mindlib.entity.bmob.post.BasePostType;
import com.telvedex.mindlib.entity.table.trpg.BmobTrpgMapMarker;
import com.google.gson.annotations.Expose;

import java.util.List;

public class TrpgMapType extends BasePostType {

    /**
     * The setter keeps the caller's list reference rather than a copy. Changes made to that list
     * after setAddMarkerList, and before serialization, therefore appear in the request.
     */
    @Expose
    private List<BmobTrpgMapMarker> addMarkerList;

    /**
     * A null list is left out of the JSON by Gson's default, while an empty list is written as [],
     * so the two produce different request bodies.
     */
    @Expose
    private List<BmobTrpgMapMarker> deleteMarkerList;

    @Expose
    private String imageName;

    @Expose
    private String imageUrl;

    @Expose
    private String mapId;

    @Expose
    private String roomId;

    /**
     * Returns the held list itself; editing it changes this request.
     */
    public List<BmobTrpgMapMarker> getAddMarkerList() {
        return addMarkerList;
    }

    public List<BmobTrpgMapMarker> getDeleteMarkerList() {
        return deleteMarkerList;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMapId() {
        return mapId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setAddMarkerList(List<BmobTrpgMapMarker> addMarkerList) {
        this.addMarkerList = addMarkerList;
    }

    public void setDeleteMarkerList(List<BmobTrpgMapMarker> deleteMarkerList) {
        this.deleteMarkerList = deleteMarkerList;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
