package com.telvedex.mindlib.entity.local;

import com.telvedex.mindlib.entity.BmobArticle;
import com.telvedex.mindlib.entity.BmobArticleDraft;
import com.telvedex.mindlib.entity.BmobArticleSeries;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.utils.DateUtils;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.google.gson.annotations.Expose;

import java.util.Date;

public class LocalArticleDraft {

    /**
     * Int codes for the show field; no code in this class assigns them, so a freshly parsed draft
     * has show null.
     */
    public static final int TYPE_DELETE = 0;
    public static final int TYPE_SHOW = 1;

    /**
     * Int codes for syncStatus; like the show codes they are only declared here, and both parse
     * methods leave syncStatus null.
     */
    public static final int STATUS_NOT_SYNC = 0;
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_ADD = 2;
    public static final int STATUS_DELETE = 3;
    public static final int STATUS_MODIFY = 4;

    /**
     * Never set by either parse, so it is null on every freshly parsed draft.
     */
    @Expose
    private Long id;
    /**
     * Server id of the draft itself; only the BmobArticleDraft overload fills it, so a draft
     * parsed from an article starts with objectId null while articleId holds the article's id.
     */
    @Expose
    private String objectId;
    @Expose
    private String title;
    @Expose
    private String content;
    /**
     * Epoch milliseconds, filled only by the draft overload from the draft's ISO date string; the
     * article overload leaves it null.
     */
    @Expose
    private Long modifyDate;
    @Expose
    private String subjectId;
    @Expose
    private String subjectName;
    /**
     * Copied from the subject's num, with 0 passed as the default to ParseUtils.intOrDefault; null
     * when the source has no subject.
     */
    @Expose
    private Integer subjectNum;
    @Expose
    private String seriesId;
    @Expose
    private String seriesName;
    /**
     * Id and title of the article this draft belongs to, kept apart from objectId so a draft can
     * point at a published article while having its own id.
     */
    @Expose
    private String articleId;
    @Expose
    private String articleName;
    @Expose
    private String copyrightId;
    @Expose
    private String copyrightTitle;
    @Expose
    private Integer worksType;
    @Expose
    private Integer show;
    @Expose
    private Integer syncStatus;

    /**
     * Builds a draft from a published article. Subject and series are copied only when present, so
     * a missing subject leaves all three subject fields null rather than throwing. articleId and
     * articleName are set only when HtmlTextUtils.isEmptyString reports the source value
     * non-empty; an article with objectId "abc" and an empty title yields articleId "abc" and
     * articleName null. The article's title fills both title and articleName, so the two start out
     * equal.
     */
    public static LocalArticleDraft parse(BmobArticle<BmobSubject, BmobUser, BmobArticleSeries> article) {
        LocalArticleDraft localArticleDraft = new LocalArticleDraft();
        localArticleDraft.setTitle(article.getTitle());
        localArticleDraft.setContent(article.getContent());
        if (article.getSubject() != null) {
            localArticleDraft.setSubjectId(article.getSubject().getObjectId());
            localArticleDraft.setSubjectName(article.getSubject().getName());
            localArticleDraft.setSubjectNum(ParseUtils.intOrDefault(article.getSubject().getNum(), 0));
        }
        if (article.getSeries() != null) {
            localArticleDraft.setSeriesId(article.getSeries().getObjectId());
            localArticleDraft.setSeriesName(article.getSeries().getTitle());
        }
        if (!HtmlTextUtils.isEmptyString(article.getObjectId())) {
            localArticleDraft.setArticleId(article.getObjectId());
        }
        if (!HtmlTextUtils.isEmptyString(article.getTitle())) {
            localArticleDraft.setArticleName(article.getTitle());
        }
        return localArticleDraft;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getArticleName() {
        return articleName;
    }

    public String getContent() {
        return content;
    }

    public String getCopyrightId() {
        return copyrightId;
    }

    public String getCopyrightTitle() {
        return copyrightTitle;
    }

    public Long getId() {
        return id;
    }

    public Long getModifyDate() {
        return modifyDate;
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

    public Integer getShow() {
        return show;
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

    public Integer getSyncStatus() {
        return syncStatus;
    }

    public String getTitle() {
        return title;
    }

    public Integer getWorksType() {
        return worksType;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setArticleName(String articleName) {
        this.articleName = articleName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCopyrightId(String copyrightId) {
        this.copyrightId = copyrightId;
    }

    public void setCopyrightTitle(String copyrightTitle) {
        this.copyrightTitle = copyrightTitle;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setModifyDate(Long modifyDate) {
        this.modifyDate = modifyDate;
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

    public void setShow(Integer show) {
        this.show = show;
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

    public void setSyncStatus(Integer syncStatus) {
        this.syncStatus = syncStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWorksType(Integer worksType) {
        this.worksType = worksType;
    }

    /**
     * Builds a draft from a stored BmobArticleDraft, copying its objectId and resolving subject,
     * series and article into id and name pairs, each only when the nested object is non-null.
     */
    public static LocalArticleDraft parse(BmobArticleDraft draft) {
        LocalArticleDraft localArticleDraft = new LocalArticleDraft();
        localArticleDraft.setObjectId(draft.getObjectId());
        localArticleDraft.setTitle(draft.getTitle());
        localArticleDraft.setContent(draft.getContent());
        if (draft.getSubject() != null) {
            localArticleDraft.setSubjectId(draft.getSubject().getObjectId());
            localArticleDraft.setSubjectName(draft.getSubject().getName());
            localArticleDraft.setSubjectNum(ParseUtils.intOrDefault(draft.getSubject().getNum(), 0));
        }
        if (draft.getSeries() != null) {
            localArticleDraft.setSeriesId(draft.getSeries().getObjectId());
            localArticleDraft.setSeriesName(draft.getSeries().getTitle());
        }
        if (draft.getArticle() != null) {
            localArticleDraft.setArticleId(draft.getArticle().getObjectId());
            localArticleDraft.setArticleName(draft.getArticle().getTitle());
        }
        // A null date object or an empty ISO string leaves modifyDate null; otherwise the string
        // is parsed with the pattern yyyy-MM-dd HH:mm:ss and stored as Date.getTime()
        // milliseconds.
        if (draft.getModifyDate() != null && !HtmlTextUtils.isEmptyString(draft.getModifyDate().getIso())) {
            Date date = DateUtils.parseWithPattern(draft.getModifyDate().getIso(), "yyyy-MM-dd HH:mm:ss");
            localArticleDraft.setModifyDate(date.getTime());
        }
        // worksType is copied only when present, so a null on the source keeps this field null
        // too.
        if (draft.getWorksType() != null) {
            localArticleDraft.setWorksType(draft.getWorksType());
        }
        localArticleDraft.setCopyrightId(draft.getCopyrightId());
        localArticleDraft.setCopyrightTitle(draft.getCopyrightTitle());
        return localArticleDraft;
    }
}
