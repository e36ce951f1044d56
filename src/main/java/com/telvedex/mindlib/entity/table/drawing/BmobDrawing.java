/*
 * Models a drawing post as @Expose fields for Gson mapping. It holds the author, the subject, a
 * header image, the drawing's own data string, a text body and counters for reads, likes,
 * comments, collections, rewards and manager heat. Visibility is described by show, status and
 * statusInfo, and two int constants give status codes. Callers read and replace each field through
 * its accessor. Equality depends on objectId alone, so two instances loaded separately for the
 * same row compare equal even when their counters differ.
 */
package com.telvedex.mindlib.entity.table.drawing;

import com.telvedex.mindlib.entity.BmobObject;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.DateType;
import com.telvedex.mindlib.entity.bmob.FileType;
import com.google.gson.annotations.Expose;

public class BmobDrawing extends BmobObject {

    /**
     * These are plain int codes, while status is a nullable Integer. Compare with
     * status.equals(STATUS_NORMAL) or after a null check, because unboxing a null status throws
     * NullPointerException.
     */
    public static final int STATUS_COLLAPSE = 1;
    public static final int STATUS_NORMAL = 0;

    @Expose private Boolean allowSave;
    @Expose private BmobUser author;
    /**
     * The counters are boxed Integers that stay null when the data leaves them out. Arithmetic
     * such as likeCount + 1 must guard against null before it unboxes.
     */
    @Expose private Integer collectCount;
    @Expose private Integer commentCount;
    @Expose private String content;
    /**
     * drawData keeps the drawing itself as one String, separate from content. Nothing in this
     * class parses or checks its format.
     */
    @Expose private String drawData;
    @Expose private FileType headerImage;
    @Expose private Integer likeCount;
    @Expose private Integer managerHeat;
    @Expose private DateType modifyDate;
    @Expose private Integer priority;
    @Expose private Integer readCount;
    @Expose private Integer rewardCoin;
    @Expose private Boolean show;
    @Expose private Integer status;
    @Expose private String statusInfo;
    /**
     * subject and author are held as full objects rather than as id strings.
     */
    @Expose private BmobSubject subject;
    @Expose private String title;

    /**
     * Equal when the objectId values match. A null or non-BmobDrawing argument gives false, and
     * the argument's objectId must be non-null because it is dereferenced.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BmobDrawing)) return false;
        BmobDrawing target = (BmobDrawing) o;
        return target.objectId.equals(this.objectId);
    }

    public Boolean getAllowSave() {
        return allowSave;
    }

    public BmobUser getAuthor() {
        return author;
    }

    public Integer getCollectCount() {
        return collectCount;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public String getDrawData() {
        return drawData;
    }

    public FileType getHeaderImage() {
        return headerImage;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public Integer getManagerHeat() {
        return managerHeat;
    }

    public DateType getModifyDate() {
        return modifyDate;
    }

    public Integer getPriority() {
        return priority;
    }

    public Integer getReadCount() {
        return readCount;
    }

    public Integer getRewardCoin() {
        return rewardCoin;
    }

    public Boolean getShow() {
        return show;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStatusInfo() {
        return statusInfo;
    }

    public BmobSubject getSubject() {
        return subject;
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

    public void setCollectCount(Integer collectCount) {
        this.collectCount = collectCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDrawData(String drawData) {
        this.drawData = drawData;
    }

    public void setHeaderImage(FileType headerImage) {
        this.headerImage = headerImage;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public void setManagerHeat(Integer managerHeat) {
        this.managerHeat = managerHeat;
    }

    public void setModifyDate(DateType modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setReadCount(Integer readCount) {
        this.readCount = readCount;
    }

    public void setRewardCoin(Integer rewardCoin) {
        this.rewardCoin = rewardCoin;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStatusInfo(String statusInfo) {
        this.statusInfo = statusInfo;
    }

    public void setSubject(BmobSubject subject) {
        this.subject = subject;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
