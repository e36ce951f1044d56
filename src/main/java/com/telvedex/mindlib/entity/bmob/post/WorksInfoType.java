package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;

/**
 * 作品信息数据结构
 * 作品类型：
 * 0：默认   1：原创   2：驻站   3：转载   4：改编
 * 作品所属类型：
 * 1：文章   2：模块
 */
public class WorksInfoType extends BasePostType {

    /**
     * These are work-type codes 0 to 4 for worksType; DEFAULT is 0, which is also the value an
     * unset int holds.
     */
    public static final int WORKS_TYPE_DEFAULT = 0;// 作品类型：默认
    public static final int WORKS_TYPE_ORIGIN = 1;// 作品类型：原创
    public static final int WORKS_TYPE_STATIONING = 2;// 作品类型：驻站
    public static final int WORKS_TYPE_REPRINT = 3;// 作品类型：转载
    public static final int WORKS_TYPE_ADAPTATION = 4;// 作品类型：改编


    /**
     * These are codes for bizType; neither equals 0, so a bizType that was never set matches no
     * constant.
     */
    public static final int BIZ_TYPE_ARTICLE = 1;// 所属应用：文章
    public static final int BIZ_TYPE_TRPG_MODULE = 2;// 所属应用：模块

    @Expose private String materialSource;// 创作素材来源
    @Expose private String note;// 几点说明（案例和素材）
    @Expose private String originAuthor;// 转载源作者
    /**
     * originAuthor, originLink and originPlatform are free Strings, and no code here requires them
     * when worksType is WORKS_TYPE_REPRINT.
     */
    @Expose private String originLink;// 转载源链接
    @Expose private String originPlatform;// 转载源平台
    @Expose private String partner;// 合作者
    @Expose private String relate;// 关联作品
    @Expose private String worksInfoId;// 作品信息id
    @Expose private String worksId;// 作品的id
    @Expose private String honor;
    @Expose private String inspiration;
    @Expose private String copyrightId;// 版权协议id
    /**
     * worksType and bizType are primitive ints, unlike the String fields here, so they are never
     * null and Gson always writes them, as 0 when unset.
     */
    @Expose private int worksType;// 作品类型
    @Expose private int bizType;// 作品应用

    public int getBizType() {
        return bizType;
    }

    public String getCopyrightId() {
        return copyrightId;
    }

    public String getHonor() {
        return honor;
    }

    public String getInspiration() {
        return inspiration;
    }

    public String getMaterialSource() {
        return materialSource;
    }

    public String getNote() {
        return note;
    }

    public String getOriginAuthor() {
        return originAuthor;
    }

    public String getOriginLink() {
        return originLink;
    }

    public String getOriginPlatform() {
        return originPlatform;
    }

    public String getPartner() {
        return partner;
    }

    public String getRelate() {
        return relate;
    }

    public String getWorksId() {
        return worksId;
    }

    public String getWorksInfoId() {
        return worksInfoId;
    }

    public int getWorksType() {
        return worksType;
    }

    /**
     * Accepts any int, not only BIZ_TYPE_ARTICLE or BIZ_TYPE_TRPG_MODULE.
     */
    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setCopyrightId(String copyrightId) {
        this.copyrightId = copyrightId;
    }

    public void setHonor(String honor) {
        this.honor = honor;
    }

    public void setInspiration(String inspiration) {
        this.inspiration = inspiration;
    }

    public void setMaterialSource(String materialSource) {
        this.materialSource = materialSource;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOriginAuthor(String originAuthor) {
        this.originAuthor = originAuthor;
    }

    public void setOriginLink(String originLink) {
        this.originLink = originLink;
    }

    public void setOriginPlatform(String originPlatform) {
        this.originPlatform = originPlatform;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public void setRelate(String relate) {
        this.relate = relate;
    }

    public void setWorksId(String worksId) {
        this.worksId = worksId;
    }

    public void setWorksInfoId(String worksInfoId) {
        this.worksInfoId = worksInfoId;
    }

    /**
     * Accepts any int; values outside 0 to 4 are stored unchanged.
     */
    public void setWorksType(int worksType) {
        this.worksType = worksType;
    }
}
