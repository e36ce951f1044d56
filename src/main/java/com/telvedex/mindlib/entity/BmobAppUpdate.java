/*
 * Holds one app update record: release notes text, download location, an md5 string, version code
 * and name, package size, a set of boxed Boolean switches and a priority. All fields are marked
 * with Gson's @Expose. Each field has a plain getter and setter that read or write the stored
 * value directly, with no checks or derived values. Every field is boxed and has no initializer,
 * so a value absent from the source JSON stays null.
 */
package com.telvedex.mindlib.entity;

import com.google.gson.annotations.Expose;

/**
 * Adds only update fields and accessors on top of BmobObject. The ingore field keeps that spelling
 * in isIngore and setIngore, so JSON keys and lookups must match it exactly.
 */
public class BmobAppUpdate extends BmobObject {
    /**
     * 更新内容
     */
    @Expose
    private String content;
    /**
     * 更新地址
     */
    @Expose
    private String url;
    /**
     * 文件md5
     */
    @Expose
    private String md5;
    /**
     * 软件版本标识
     */
    @Expose
    private Integer versionCode;
    /**
     * 软件版本名
     */
    @Expose
    private String versionName;
    /**
     * 软件包大小
     */
    @Expose
    private Integer size;
    /**
     * 是否强制更新
     */
    @Expose
    private Boolean force;
    /**
     * 是否更新
     */
    @Expose
    private Boolean update;
    /**
     * 是否显示更新
     */
    @Expose
    private Boolean show;
    /**
     * 是否自动安装
     */
    @Expose
    private Boolean autoInstall;
    /**
     * 是否允许忽略更新
     */
    @Expose
    private Boolean ingore;
    /**
     * 是否静默
     */
    @Expose
    private Boolean silent;
    /**
     * 是否仅检测升级
     */
    @Expose
    private Boolean onlyQuery;
    /**
     * 优先级
     */
    @Expose
    private Integer priority;

    public String getContent() {
        return content;
    }

    /**
     * Returns the md5 text exactly as stored. No format or length check happens here, so comparing
     * it against a computed digest requires agreeing on letter case with whatever produced it.
     */
    public String getMd5() {
        return md5;
    }

    public Boolean getOnlyQuery() {
        return onlyQuery;
    }

    public Integer getPriority() {
        return priority;
    }

    public Integer getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the boxed version code. Compare it numerically with intValue() or compareTo, not ==,
     * because == checks identity and a null result means no version was supplied.
     */
    public Integer getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * This and the other is-prefixed accessors return Boolean, not boolean, so a direct if test
     * throws a NullPointerException when the field is null.
     */
    public Boolean isAutoInstall() {
        return autoInstall;
    }

    public Boolean isForce() {
        return force;
    }

    public Boolean isIngore() {
        return ingore;
    }

    public Boolean isShow() {
        return show;
    }

    public Boolean isSilent() {
        return silent;
    }

    public Boolean isUpdate() {
        return update;
    }

    /**
     * The setters below store their argument unchanged, including null. Nothing keeps related
     * switches consistent with each other.
     */
    public void setAutoInstall(Boolean autoInstall) {
        this.autoInstall = autoInstall;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setForce(Boolean force) {
        this.force = force;
    }

    public void setIngore(Boolean ingore) {
        this.ingore = ingore;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setOnlyQuery(Boolean onlyQuery) {
        this.onlyQuery = onlyQuery;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public void setSilent(Boolean silent) {
        this.silent = silent;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setUpdate(Boolean update) {
        this.update = update;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
