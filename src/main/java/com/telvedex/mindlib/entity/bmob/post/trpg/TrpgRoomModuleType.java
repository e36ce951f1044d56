/*
 * Links one module file to a room, with moduleType telling, through the TYPE constants, whether it
 * is a cloud library entry or a local file. Fields are Gson-exposed, and the accessors only read
 * or store them with no checks.
 */
package com.telvedex.mindlib.entity.bmob.post.trpg;

import com.telvedex.mindlib.entity.bmob.post.BasePostType;
import com.google.gson.annotations.Expose;

/**
 * Description:
 * <br> 房间模组
 */
public class TrpgRoomModuleType extends BasePostType {
    /**
     * Only these two codes are defined. moduleType is a boxed Integer, so a missing type reads as
     * null rather than as either code.
     */
    public static final int TYPE_LIBRARY = 1;//模组库 云端资源
    public static final int TYPE_LOCAL = 2;//本地 非云端资源

    @Expose
    private String roomId;//所属房间
    @Expose
    private Integer moduleType;
    @Expose
    private String moduleId;//模组id
    @Expose
    private String mainId;//自定义主表id
    @Expose
    private String fileUrl;
    @Expose
    private String filename;
    /**
     * fileSize is an Integer, so values above Integer.MAX_VALUE, 2147483647, cannot be held.
     */
    @Expose
    private Integer fileSize;//文件大小

    public Integer getFileSize() {
        return fileSize;
    }

    public void setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public Integer getModuleType() {
        return moduleType;
    }

    public void setModuleType(Integer moduleType) {
        this.moduleType = moduleType;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

}
