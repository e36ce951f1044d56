/*
 * Gson request body that names a chapter through the articleId and collectId it links, a mainId,
 * its number and its title. These sit beside BasePostType's client fields.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.google.gson.annotations.Expose;

public class ArticleChapterType extends BasePostType {

    @Expose
    private String articleId;

    @Expose
    private String collectId;

    @Expose
    private String mainId;

    /**
     * A boxed Integer, so an unset chapter number stays null instead of defaulting to 0.
     */
    @Expose
    private Integer num;

    @Expose
    private String title;

    public String getArticleId() {
        return articleId;
    }

    public String getCollectId() {
        return collectId;
    }

    public String getMainId() {
        return mainId;
    }

    public Integer getNum() {
        return num;
    }

    public String getTitle() {
        return title;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
