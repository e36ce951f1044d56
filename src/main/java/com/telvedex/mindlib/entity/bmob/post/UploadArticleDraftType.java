/*
 * Gson data holder for sending an author id, a status value and a list of LocalArticleDraft
 * entries, filled through setters after the empty constructor.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.telvedex.mindlib.entity.local.LocalArticleDraft;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 上传草稿所使用的数据结构
 */
public class UploadArticleDraftType extends BasePostType {

    @Expose private String authorId;
    @Expose private Integer status;
    @Expose private List<LocalArticleDraft> draftData;

    public UploadArticleDraftType() {

    }

    // GETTERS ------------------------------------

    public String getAuthorId() {
        return authorId;
    }

    public List<LocalArticleDraft> getDraftData() {
        return draftData;
    }

    public Integer getStatus() {
        return status;
    }

    // SETTERS ------------------------------------

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    /**
     * The given list is kept by reference without copying, so edits the caller makes to it change
     * what is later serialized.
     */
    public void setDraftData(List<LocalArticleDraft> draftData) {
        this.draftData = draftData;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
