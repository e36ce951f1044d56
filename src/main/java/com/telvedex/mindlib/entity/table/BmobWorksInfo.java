package com.telvedex.mindlib.entity.table;

import com.telvedex.mindlib.entity.BmobObject;
import com.google.gson.annotations.Expose;

public class BmobWorksInfo extends BmobObject {
    /**
     * bizType and worksType are primitive int, unlike the String fields, so they read 0 when the
     * data leaves them out. A caller cannot tell an absent code from an explicit 0.
     */
    @Expose private int bizType;
    @Expose private BmobCopyright copyright;
    @Expose private String honor;
    @Expose private String inspiration;
    @Expose private String materialSource;
    @Expose private String note;
    @Expose private String originAuthor;
    @Expose private String originLink;
    @Expose private String originPlatform;
    @Expose private String partner;
    @Expose private String relate;
    @Expose private int worksType;

    public int getBizType() {
        return bizType;
    }

    public BmobCopyright getCopyright() {
        return copyright;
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

    /**
     * Returns the inherited objectId field directly.
     */
    @Override
    public String getObjectId() {
        return objectId;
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

    public int getWorksType() {
        return worksType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setCopyright(BmobCopyright copyright) {
        this.copyright = copyright;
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

    /**
     * Assigns the inherited objectId field directly, with no check, so a null or empty id is
     * stored exactly as given.
     */
    @Override
    public void setObjectId(String objectId) {
        this.objectId = objectId;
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

    public void setWorksType(int worksType) {
        this.worksType = worksType;
    }
}
