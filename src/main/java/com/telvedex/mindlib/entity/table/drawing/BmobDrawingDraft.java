/*
 * Holds a saved working copy of drawing data with title, description, save and visibility flags
 * and a modification date. It optionally links to a BmobDrawing, and all fields are @Expose for
 * Gson mapping. Equality depends on objectId alone.
 */
package com.telvedex.mindlib.entity.table.drawing;

import com.telvedex.mindlib.entity.BmobObject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.DateType;
import com.google.gson.annotations.Expose;

public class BmobDrawingDraft extends BmobObject {

    @Expose private Boolean allowSave;
    @Expose private BmobUser author;
    @Expose private String description;
    /**
     * The draft keeps its own drawData String apart from the linked drawing's field. Editing one
     * does not change the other.
     */
    @Expose private String drawData;
    /**
     * drawing stays null until it is set or read from data that includes it, so callers must check
     * it before following the link.
     */
    @Expose private BmobDrawing drawing;
    @Expose private DateType modifyDate;
    @Expose private Boolean show;
    @Expose private String title;

    /**
     * Equal when the objectId values match. A null or non-BmobDrawingDraft argument gives false,
     * and the argument's objectId must be non-null because it is dereferenced.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BmobDrawingDraft)) return false;
        BmobDrawingDraft target = (BmobDrawingDraft) o;
        return target.objectId.equals(this.objectId);
    }

    public Boolean getAllowSave() {
        return allowSave;
    }

    public BmobUser getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    public String getDrawData() {
        return drawData;
    }

    public BmobDrawing getDrawing() {
        return drawing;
    }

    public DateType getModifyDate() {
        return modifyDate;
    }

    public Boolean getShow() {
        return show;
    }

    public String getTitle() {
        return title;
    }

    public void setAllowSave(Boolean allowSave) {
        this.allowSave = allowSave;
    }

    public void setAuthor(BmobUser author) {
        this.author = author;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDrawData(String drawData) {
        this.drawData = drawData;
    }

    public void setDrawing(BmobDrawing drawing) {
        this.drawing = drawing;
    }

    public void setModifyDate(DateType modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
