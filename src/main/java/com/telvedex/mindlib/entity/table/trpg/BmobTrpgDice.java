/*
 * Describes one dice entry as a Gson-exposed bean on top of BmobCommonObject: the rule it belongs
 * to, its author, display name, header image, description and engine version. The accessors only
 * store and return fields, and no equals is defined here, so comparison falls to BmobCommonObject
 * or Object.
 */
package com.telvedex.mindlib.entity.table.trpg;

import com.telvedex.mindlib.entity.BmobCommonObject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.FileType;
import com.google.gson.annotations.Expose;

public class BmobTrpgDice extends BmobCommonObject {

    @Expose private BmobTrpgRule rule;   //引擎
    @Expose private BmobUser author;            //  原始作者
    @Expose private String nickname;            //  名字
    @Expose private FileType headerImage;       //  头像
    @Expose private String description;         //  描述
    /**
     * Boxed Integer, so an unset version reads as null, not 0; unboxing it without a check throws
     * NullPointerException.
     */
    @Expose private Integer engineVersion;     //  版本号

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

    public String getNickname() {
        return nickname;
    }

    public BmobTrpgRule getRule() {
        return rule;
    }

    public void setAuthor(BmobUser author) {
        this.author = author;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEngineVersion(Integer engineVersion) {
        this.engineVersion = engineVersion;
    }

    public void setHeaderImage(FileType headerImage) {
        this.headerImage = headerImage;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRule(BmobTrpgRule rule) {
        this.rule = rule;
    }
}
