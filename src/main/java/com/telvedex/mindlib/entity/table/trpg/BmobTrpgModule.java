package com.telvedex.mindlib.entity.table.trpg;

import com.telvedex.mindlib.entity.BmobObject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.DateType;
import com.telvedex.mindlib.entity.bmob.FileType;
import com.telvedex.mindlib.entity.table.BmobCopyright;
import com.google.gson.annotations.Expose;

public class BmobTrpgModule extends BmobObject {
    /**
     * Only one type value is defined; type is still a free Integer.
     */
    public static final int TYPE_DEFAULT = 1;

    /**
     * STATUS_NORMAL 0 and STATUS_COLLAPSE 1 are the intended status values, with statusInfo
     * holding accompanying text; 0 is the normal state, so a status of null is a separate, unset
     * case.
     */
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_COLLAPSE = 1;

    @Expose private BmobTrpgRule rule;

    @Expose private BmobUser author;
    @Expose private FileType headerImage;
    @Expose private String description;
    @Expose private String title;
    @Expose private Boolean show;
    /**
     * num is stored as given; no code here derives it from chapterCount or checks it.
     */
    @Expose private Integer num;
    /**
     * All counters are boxed Integers: a field never set stays null, so code summing or displaying
     * them must treat null apart from 0, for example likeCount null plus 1 throws on unboxing.
     */
    @Expose private Integer likeCount;
    @Expose private Integer rewardCoin;
    @Expose private Integer commentCount;
    @Expose private Integer collectCount;
    @Expose private Integer chapterCount;
    @Expose private Integer readCount;
    /**
     * DateType rather than a Java date, so its format is whatever that class holds.
     */
    @Expose private DateType modifyDate;
    @Expose private Integer priority;

    @Expose private Integer status;
    @Expose private String statusInfo;

    @Expose private Integer type;
    @Expose private BmobCopyright copyright;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BmobTrpgModule)) return false;
        return ((BmobTrpgModule) o).objectId.equals(objectId);
    }

    public BmobUser getAuthor() {
        return author;
    }

    public Integer getChapterCount() {
        return chapterCount;
    }

    public Integer getCollectCount() {
        return collectCount;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public BmobCopyright getCopyright() {
        return copyright;
    }

    public String getDescription() {
        return description;
    }

    public FileType getHeaderImage() {
        return headerImage;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public DateType getModifyDate() {
        return modifyDate;
    }

    public Integer getNum() {
        return num;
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

    public BmobTrpgRule getRule() {
        return rule;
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

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public void setAuthor(BmobUser author) {
        this.author = author;
    }

    public void setChapterCount(Integer chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setCollectCount(Integer collectCount) {
        this.collectCount = collectCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setCopyright(BmobCopyright copyright) {
        this.copyright = copyright;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeaderImage(FileType headerImage) {
        this.headerImage = headerImage;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public void setModifyDate(DateType modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setNum(Integer num) {
        this.num = num;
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

    public void setRule(BmobTrpgRule rule) {
        this.rule = rule;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
