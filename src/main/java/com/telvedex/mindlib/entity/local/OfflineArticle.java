/*
 * Holds an article copy kept for offline reading, with subject, series and author flattened into
 * id and name fields. parse builds one from an ArticleInfo, copying nested parts only when they
 * exist. Equality and hash code both rest on objectId alone, so hash-based collections treat two
 * copies of the same article as one item even when their content differs.
 */
package com.telvedex.mindlib.entity.local;

import com.telvedex.mindlib.entity.help.ArticleInfo;
import com.telvedex.mindlib.utils.ParseUtils;
import com.google.gson.annotations.Expose;

public class OfflineArticle {

    /**
     * id and createDate are not set by parse and stay null until a caller assigns them.
     */
    @Expose
    private Long id;
    @Expose
    private Long createDate;

    @Expose
    private String objectId;
    @Expose
    private String title;
    @Expose
    private String description;
    @Expose
    private String content;
    @Expose
    private String subjectId;
    @Expose
    private String seriesId;
    @Expose
    private String subjectName;
    @Expose
    private String seriesName;
    /**
     * Read with 0 passed as the default to ParseUtils.intOrDefault; null if the article has no
     * subject.
     */
    @Expose
    private Integer subjectNum;
    @Expose
    private String authorId;
    @Expose
    private String authorName;
    @Expose
    private String authorWords;
    /**
     * Read with 1 passed as the default to ParseUtils.intOrDefault; null if the article has no
     * author.
     */
    @Expose
    private Integer authorLevel;

    /**
     * Copies title, content and description directly. Subject, series and author are each checked
     * for null, so an ArticleInfo without an author leaves all four author fields null, while one
     * whose author has no level still gets authorLevel from intOrDefault with default 1.
     */
    public static OfflineArticle parse(ArticleInfo articleInfo) {
        OfflineArticle article = new OfflineArticle();
        article.setObjectId(articleInfo.getObjectId());
        article.setTitle(articleInfo.getTitle());
        article.setContent(articleInfo.getContent());
        article.setDescription(articleInfo.getDescription());
        if (articleInfo.getSubject() != null) {
            article.setSubjectId(articleInfo.getSubject().getObjectId());
            article.setSubjectName(articleInfo.getSubject().getName());
            article.setSubjectNum(ParseUtils.intOrDefault(articleInfo.getSubject().getNum(), 0));
        }
        if (articleInfo.getSeries() != null) {
            article.setSeriesId(articleInfo.getSeries().getObjectId());
            article.setSeriesName(articleInfo.getSeries().getTitle());
        }
        if (articleInfo.getAuthor() != null) {
            article.setAuthorId(articleInfo.getAuthor().getObjectId());
            article.setAuthorName(articleInfo.getAuthor().getNickname());
            article.setAuthorWords(articleInfo.getAuthor().getWords());
            article.setAuthorLevel(ParseUtils.intOrDefault(articleInfo.getAuthor().getLevel(), 1));
        }
        return article;
    }

    /**
     * Any object that is not an OfflineArticle, null included, is unequal; otherwise only the
     * objectIds are compared, ignoring title, content and every other field.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof OfflineArticle))
            return false;
        OfflineArticle offlineArticle = (OfflineArticle) obj;
        return offlineArticle.objectId.equals(objectId);
    }

    /**
     * Hashes objectId alone to stay consistent with equals, returning 0 when objectId is null.
     */
    @Override
    public int hashCode() {
        return objectId == null ? 0 : objectId.hashCode();
    }

    public String getAuthorId() {
        return authorId;
    }

    public Integer getAuthorLevel() {
        return authorLevel;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorWords() {
        return authorWords;
    }

    public String getContent() {
        return content;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public String getDescription() {
        return description;
    }

    public Long getId() {
        return id;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public Integer getSubjectNum() {
        return subjectNum;
    }

    public String getTitle() {
        return title;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setAuthorLevel(Integer authorLevel) {
        this.authorLevel = authorLevel;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setAuthorWords(String authorWords) {
        this.authorWords = authorWords;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setSubjectNum(Integer subjectNum) {
        this.subjectNum = subjectNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
