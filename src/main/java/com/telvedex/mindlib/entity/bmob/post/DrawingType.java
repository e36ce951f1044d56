/*
 * Carries a published-drawing request. The same body holds the work itself (subject, title,
 * content, draft link, drawing data, cover size), the social action fields and the author's
 * header. Callers set only the fields that the call needs. All fields are boxed types, so any
 * field left unset stays null, and Gson's default settings then omit it from the JSON. The class
 * never checks which combination of fields is filled.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;

/**
 * 上传画作
 */
public class DrawingType extends BasePostType {
    /**
     * These are int codes 0, 1 and 2 that callers can store in action. Nothing in this class
     * checks that action holds one of them, and setAction accepts any Integer, including null.
     */
    public static final int ACTION_CANCEL = 0;
    public static final int ACTION_PRAISE = 1;
    public static final int ACTION_COLLECT = 2;

    @Expose private String mainId; // 主账号id
    @Expose private String subjectId; // 分区Id
    @Expose private String title; // 标题
    @Expose private String content; // 内容
    @Expose private String draftId; // 草稿Id
    /**
     * The drawing is carried as one opaque String. This class never parses or validates it.
     */
    @Expose private String drawData; // 画作数据
    @Expose private Boolean allowSave; // 是否允许保存
    @Expose private Integer coin; // 币数量
    /**
     * The cover width and height are separate nullable Integers, so one can be sent without the
     * other. Callers must set both when the receiver needs a full size.
     */
    @Expose private Integer imageWidth; // 封面宽度
    @Expose private Integer imageHeight; // 封面高度

    // 操作相关
    @Expose private Integer action; // 操作

    /**
     * The increment is an Integer, so a negative value can be sent as well as a positive one. Null
     * omits it under Gson defaults.
     */
    @Expose private Integer increment; // 递增
    @Expose private String headerName; // 头像名称
    @Expose private String headerUrl; // 头像地址

    public Integer getAction() {
        return action;
    }

    public Boolean getAllowSave() {
        return allowSave;
    }

    public Integer getCoin() {
        return coin;
    }

    public String getContent() {
        return content;
    }

    public String getDraftId() {
        return draftId;
    }

    public String getDrawData() {
        return drawData;
    }

    public String getHeaderName() {
        return headerName;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public Integer getImageHeight() {
        return imageHeight;
    }

    public Integer getImageWidth() {
        return imageWidth;
    }

    public Integer getIncrement() {
        return increment;
    }

    public String getMainId() {
        return mainId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public void setAllowSave(Boolean allowSave) {
        this.allowSave = allowSave;
    }

    public void setCoin(Integer coin) {
        this.coin = coin;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    public void setDrawData(String drawData) {
        this.drawData = drawData;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public void setImageHeight(Integer imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageWidth(Integer imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setIncrement(Integer increment) {
        this.increment = increment;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
