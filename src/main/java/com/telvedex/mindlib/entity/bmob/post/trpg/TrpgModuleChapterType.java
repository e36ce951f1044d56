/*
 * Setter-only Gson body on top of BasePostType. It carries the chapter and module ids, the title,
 * content and description, and the chapter number. Every field is an object type, so any field
 * never set stays null and is left out of the JSON under Gson's default null handling.
 */
package com.telvedex.mindlib.entity.bmob.post.trpg;

import com.telvedex.mindlib.entity.bmob.post.BasePostType;
import com.google.gson.annotations.Expose;

/**
 * 模组章节请求主体
 */
public class TrpgModuleChapterType extends BasePostType {
    @Expose
    private String mainId; // 章节Id
    @Expose
    private String moduleId; // 模组Id
    @Expose
    private String title;
    @Expose
    private String content;
    @Expose
    private String description;
    /**
     * Boxed, so an unset number is omitted rather than sent as 0.
     */
    @Expose
    private Integer num; // 章节序号

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNum(Integer num) {
        this.num = num;
    }
}
