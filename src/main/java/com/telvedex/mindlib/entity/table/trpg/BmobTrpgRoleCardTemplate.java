/*
 * Describes a role card template as a named record with an author, icon, description, a rule
 * object and an engine version. It extends BmobCommonObject rather than BmobObject and declares no
 * equals. Fields start as null, and every accessor reads or writes one field directly.
 */
package com.telvedex.mindlib.entity.table.trpg;

import com.telvedex.mindlib.entity.BmobCommonObject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.FileType;
import com.google.gson.annotations.Expose;

/**
 * <p>
 * 角色卡模板
 */

public class BmobTrpgRoleCardTemplate extends BmobCommonObject {
    /**
     * 模板名称
     */
    @Expose
    private String name;

    /**
     * 模板作者
     */
    @Expose
    private BmobUser author;

    /**
     * 图标
     */
    @Expose
    private FileType headerImage;

    /**
     * 描述
     */
    @Expose
    private String description;

    /**
     * 规则
     */
    @Expose
    private BmobTrpgRule rule;

    /**
     * 引擎版本
     */
    @Expose
    private Integer engineVersion;

    public BmobUser getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    public Integer getEngineVersion() {
        return engineVersion;
    }

    public FileType getHeaderImage() {
        return headerImage;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored rule reference itself; a room can hold its own separate rule reference,
     * which this template does not update.
     */
    public BmobTrpgRule getRule() {
        return rule;
    }

    public void setAuthor(BmobUser author) {
        this.author = author;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Any Integer is stored as given, null included; no check ties it to a particular set of
     * values.
     */
    public void setEngineVersion(Integer engineVersion) {
        this.engineVersion = engineVersion;
    }

    public void setHeaderImage(FileType headerImage) {
        this.headerImage = headerImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRule(BmobTrpgRule rule) {
        this.rule = rule;
    }
}
