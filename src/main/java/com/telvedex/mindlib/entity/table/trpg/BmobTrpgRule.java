/*
 * Describes a rule entry with a name, description, use counter, source kind, privacy kind, header
 * image and author. The int constants give the source and privacy codes. All columns are @Expose
 * fields read and written through plain accessors, with no validation and no equals override.
 */
package com.telvedex.mindlib.entity.table.trpg;

import com.telvedex.mindlib.entity.BmobCommonObject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.FileType;
import com.google.gson.annotations.Expose;

public class BmobTrpgRule extends BmobCommonObject {

    /**
     * Codes meant for sourceType. The field is a nullable Integer, and its setter stores any value
     * without checking it against these.
     */
    public static final int SOURCE_OFFICAL = 1;
    public static final int SOURCE_USER = 2;

    /**
     * Codes for privacyType. Like the source codes, they are not enforced when the field is set.
     */
    public static final int PRIVACY_PUBLIC = 1;
    public static final int PRIVACY_PRIVATE = 2;

    /**************ColumnName**************/
    @Expose
    private String name;
    @Expose
    private String description;
    /**
     * A boxed counter that is null until set. setUseCount replaces it outright, and nothing here
     * increments it.
     */
    @Expose
    private Integer useCount;
    @Expose
    private Integer sourceType;
    @Expose
    private Integer privacyType;
    @Expose
    private FileType headerImage;
    @Expose
    private BmobUser author;

    public BmobUser getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    public FileType getHeaderImage() {
        return headerImage;
    }

    public String getName() {
        return name;
    }

    public Integer getPrivacyType() {
        return privacyType;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public Integer getUseCount() {
        return useCount;
    }

    public void setAuthor(BmobUser author) {
        this.author = author;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeaderImage(FileType headerImage) {
        this.headerImage = headerImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrivacyType(Integer privacyType) {
        this.privacyType = privacyType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public void setUseCount(Integer useCount) {
        this.useCount = useCount;
    }
}
