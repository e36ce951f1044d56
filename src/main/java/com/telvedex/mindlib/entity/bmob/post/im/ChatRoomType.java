/*
 * Holds a chat room request body with sixteen Gson-exposed fields: ids and codes, name and
 * description text, header image data, file data, counters and paging. Every field is a boxed type
 * or a String, so each one starts as null. Gson by default leaves null fields out of its JSON, so
 * a request carries only the fields a caller has set. Setters store values without checks, and no
 * field depends on another here.
 */
package com.telvedex.mindlib.entity.bmob.post.im;

import com.telvedex.mindlib.entity.bmob.post.BasePostType;
import com.google.gson.annotations.Expose;

public class ChatRoomType extends BasePostType {

    /**
     * A boxed Boolean has three states: true, false, and null for unset. A null value is omitted
     * from the JSON, which is different from sending false.
     */
    @Expose
    private Boolean allSilent;

    @Expose
    private String description;

    /**
     * An Integer tops out at 2,147,483,647, so a file size above about 2 GiB cannot be held here.
     * A larger long value has to be range-checked before it is narrowed into this field.
     */
    @Expose
    private Integer fileSize;

    @Expose
    private String fileUrl;

    @Expose
    private String filename;

    /**
     * A Long rather than a String, unlike the other ids in this class, so Gson writes it as a JSON
     * number.
     */
    @Expose
    private Long groupId;

    @Expose
    private String headerName;

    @Expose
    private String headerUrl;

    /**
     * increment, maxCount, page and type are unchecked Integers; zero, negative values and null
     * are all stored as given.
     */
    @Expose
    private Integer increment;

    @Expose
    private String mainId;

    @Expose
    private Integer maxCount;

    @Expose
    private String name;

    @Expose
    private Integer page;

    @Expose
    private String roomCode;

    @Expose
    private String targetUserId;

    @Expose
    private Integer type;

    /**
     * Getters return boxed values. For example, boolean b = getAllSilent() before setAllSilent is
     * called unboxes null and throws NullPointerException.
     */
    public Boolean getAllSilent() {
        return allSilent;
    }

    public String getDescription() {
        return description;
    }

    public Integer getFileSize() {
        return fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFilename() {
        return filename;
    }

    public Long getGroupId() {
        return groupId;
    }

    public String getHeaderName() {
        return headerName;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public Integer getIncrement() {
        return increment;
    }

    public String getMainId() {
        return mainId;
    }

    public Integer getMaxCount() {
        return maxCount;
    }

    public String getName() {
        return name;
    }

    public Integer getPage() {
        return page;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public Integer getType() {
        return type;
    }

    public void setAllSilent(Boolean allSilent) {
        this.allSilent = allSilent;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public void setIncrement(Integer increment) {
        this.increment = increment;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setMaxCount(Integer maxCount) {
        this.maxCount = maxCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
