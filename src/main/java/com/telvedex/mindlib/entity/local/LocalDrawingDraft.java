/*
 * Holds one drawing draft as a flat Gson-exposed record, built from a BmobDrawingDraft by the
 * static parse method. parse copies the server object id into draftId, turns the Boolean allowSave
 * into a 1 or 0 integer and marks the draft visible with TYPE_SHOW. id, modifyDate and
 * drawDataFile are never set by parse and stay null until a caller assigns them.
 */
package com.telvedex.mindlib.entity.local;

import com.telvedex.mindlib.entity.table.drawing.BmobDrawingDraft;
import com.telvedex.mindlib.utils.BooleanUtils;
import com.google.gson.annotations.Expose;

public class LocalDrawingDraft {

    /**
     * Int codes for show; parse always assigns TYPE_SHOW, and TYPE_DELETE is not used inside this
     * class.
     */
    public static final int TYPE_DELETE = 0;
    public static final int TYPE_SHOW = 1;

    @Expose
    private Long id;
    @Expose
    private String draftId;
    @Expose
    private String title;
    @Expose
    private String description;
    @Expose
    private String authorId;
    @Expose
    private Long modifyDate;
    @Expose
    private Integer show;
    /**
     * Stored as the integer 1 or 0 rather than as a Boolean.
     */
    @Expose
    private Integer allowSave;
    @Expose
    private String drawDataFile;
    @Expose
    private String drawData;

    /**
     * The author id is copied only when the source has an author, so a draft without one keeps
     * authorId null. allowSave goes through BooleanUtils.booleanOrFalse first, so true maps to 1
     * and any other result to 0.
     */
    public static LocalDrawingDraft parse(BmobDrawingDraft bmobDrawingDraft) {
        LocalDrawingDraft localDrawingDraft = new LocalDrawingDraft();
        localDrawingDraft.setDraftId(bmobDrawingDraft.getObjectId());
        localDrawingDraft.setTitle(bmobDrawingDraft.getTitle());
        localDrawingDraft.setDescription(bmobDrawingDraft.getDescription());
        localDrawingDraft.setDrawData(bmobDrawingDraft.getDrawData());
        localDrawingDraft.setAllowSave(BooleanUtils.booleanOrFalse(bmobDrawingDraft.getAllowSave()) ? 1 : 0);
        if (bmobDrawingDraft.getAuthor() != null) {
            localDrawingDraft.setAuthorId(bmobDrawingDraft.getAuthor().getObjectId());
        }
        localDrawingDraft.setShow(TYPE_SHOW);
        return localDrawingDraft;
    }

    public Integer getAllowSave() {
        return allowSave;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getDescription() {
        return description;
    }

    public String getDraftId() {
        return draftId;
    }

    public String getDrawData() {
        return drawData;
    }

    public String getDrawDataFile() {
        return drawDataFile;
    }

    public Long getId() {
        return id;
    }

    public Long getModifyDate() {
        return modifyDate;
    }

    public Integer getShow() {
        return show;
    }

    public String getTitle() {
        return title;
    }

    public void setAllowSave(Integer allowSave) {
        this.allowSave = allowSave;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    public void setDrawData(String drawData) {
        this.drawData = drawData;
    }

    public void setDrawDataFile(String drawDataFile) {
        this.drawDataFile = drawDataFile;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setModifyDate(Long modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setShow(Integer show) {
        this.show = show;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
