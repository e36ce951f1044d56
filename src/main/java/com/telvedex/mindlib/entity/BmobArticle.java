/*
 * Holds one article record as exchanged through Gson: its text and where the content lives,
 * visibility and moderation state, ordering values, engagement counters, and links to a subject,
 * an author, a series, the collecting and praising users and works information. Every instance
 * field uses a wrapper or object type, so each one can be null when the JSON lacks it, and readers
 * must handle that. The three type parameters let the caller choose how the subject, author and
 * series are represented. Identity comes only from the inherited objectId, through equals.
 */
package com.telvedex.mindlib.entity;

import com.telvedex.mindlib.entity.bmob.DateType;
import com.telvedex.mindlib.entity.bmob.FileType;
import com.telvedex.mindlib.entity.bmob.RelationType;
import com.telvedex.mindlib.entity.help.WorksInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BmobArticle<SubjectType, AuthorType, SeriesType> extends BmobObject {

    /**
     * Threshold meant for comparison with engineVersion. No code in this class compares the two,
     * so callers decide how to treat an article whose engineVersion is null or below 2.
     */
    public static final int EDITOR_V2_MIN_ENGINE_VERSION = 2;

    /**
     * Values expected in status. Because status is an Integer, it can also be null or any other
     * number, and neither constant covers those cases.
     */
    public final static int STATUS_NORMAL = 0;
    public final static int STATUS_COLLAPSE = 1;

    @Expose
    private String content;
    @Expose
    private String description;
    @Expose
    private String endnote;
    @Expose
    private Integer engineVersion;//内容引擎版本

    @Expose
    private String realContentUrl;

    /**
     * show and status are independent fields, and this class never derives one from the other, so
     * a hidden article can still carry STATUS_NORMAL.
     */
    @Expose
    private Boolean show;
    @Expose
    private Integer status;
    @Expose
    private String statusInfo;
    @Expose
    private Integer priority;
    @Expose
    private Integer subPriority;

    /**
     * The explicit name pins the JSON key to subject, so renaming the Java field would not change
     * the key Gson reads and writes.
     */
    @Expose
    @SerializedName("subject")
    private SubjectType subject;
    /**
     * The same pinning as subject applies here: the key stays author even if the field is renamed.
     */
    @Expose
    @SerializedName("author")
    private AuthorType author;

    /**
     * Unlike subject and author, this key follows the field name, so renaming the field changes
     * the JSON key Gson expects.
     */
    @Expose
    private SeriesType series;

    /**
     * The engagement counters are stored exactly as received. Nothing here increments them or
     * keeps them consistent with collects or praises, and each one is null when absent from the
     * JSON.
     */
    @Expose
    private Integer collectCount;
    @Expose
    private Integer commentCount;
    @Expose
    private Integer rewardCount;//打赏数
    @Expose
    private Integer readCount;
    @Expose
    private Integer restoreCount;//转存/复制数
    @Expose
    private Integer thumbUpCount;
    @Expose
    private Integer thumbDownCount;
    @Expose
    private Integer managerHeat;//管理员设置热度
    @Expose
    private Integer hotIndex;

    @Expose
    private Boolean assist;
    @Expose
    private Boolean canScore;

    @Expose
    private FileType headerImage;

    @Expose
    private String title;

    @Expose
    private DateType modifyedAt;

    @Expose
    private RelationType collects;//在随笔中存储收藏此随笔的用户
    @Expose
    private RelationType praises;//在随笔中存储点赞此随笔的用户

    @Expose
    private WorksInfo worksInfo;//在随笔中存储作品的信息

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEndnote() {
        return endnote;
    }

    public void setEndnote(String endnote) {
        this.endnote = endnote;
    }

    public Integer getEngineVersion() {
        return engineVersion;
    }

    public void setEngineVersion(Integer engineVersion) {
        this.engineVersion = engineVersion;
    }

    public String getRealContentUrl() {
        return realContentUrl;
    }

    public void setRealContentUrl(String realContentUrl) {
        this.realContentUrl = realContentUrl;
    }

    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStatusInfo() {
        return statusInfo;
    }

    public void setStatusInfo(String statusInfo) {
        this.statusInfo = statusInfo;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Integer getSubPriority() {
        return subPriority;
    }

    public void setSubPriority(Integer subPriority) {
        this.subPriority = subPriority;
    }

    public SubjectType getSubject() {
        return subject;
    }

    public void setSubject(SubjectType subject) {
        this.subject = subject;
    }

    public AuthorType getAuthor() {
        return author;
    }

    public void setAuthor(AuthorType author) {
        this.author = author;
    }

    public SeriesType getSeries() {
        return series;
    }

    public void setSeries(SeriesType series) {
        this.series = series;
    }

    public Integer getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(Integer collectCount) {
        this.collectCount = collectCount;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Integer getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(Integer rewardCount) {
        this.rewardCount = rewardCount;
    }

    public Integer getReadCount() {
        return readCount;
    }

    public void setReadCount(Integer readCount) {
        this.readCount = readCount;
    }

    public Integer getRestoreCount() {
        return restoreCount;
    }

    public void setRestoreCount(Integer restoreCount) {
        this.restoreCount = restoreCount;
    }

    public Integer getThumbUpCount() {
        return thumbUpCount;
    }

    public void setThumbUpCount(Integer thumbUpCount) {
        this.thumbUpCount = thumbUpCount;
    }

    public Integer getThumbDownCount() {
        return thumbDownCount;
    }

    public void setThumbDownCount(Integer thumbDownCount) {
        this.thumbDownCount = thumbDownCount;
    }

    public Integer getManagerHeat() {
        return managerHeat;
    }

    public void setManagerHeat(Integer managerHeat) {
        this.managerHeat = managerHeat;
    }

    public Integer getHotIndex() {
        return hotIndex;
    }

    public void setHotIndex(Integer hotIndex) {
        this.hotIndex = hotIndex;
    }

    public Boolean getAssist() {
        return assist;
    }

    public void setAssist(Boolean assist) {
        this.assist = assist;
    }

    public Boolean getCanScore() {
        return canScore;
    }

    public void setCanScore(Boolean canScore) {
        this.canScore = canScore;
    }

    public FileType getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(FileType headerImage) {
        this.headerImage = headerImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public DateType getModifyedAt() {
        return modifyedAt;
    }

    public void setModifyedAt(DateType modifyedAt) {
        this.modifyedAt = modifyedAt;
    }

    public RelationType getCollects() {
        return collects;
    }

    public void setCollects(RelationType collects) {
        this.collects = collects;
    }

    public RelationType getPraises() {
        return praises;
    }

    public void setPraises(RelationType praises) {
        this.praises = praises;
    }

    public WorksInfo getWorksInfo() {
        return worksInfo;
    }

    public void setWorksInfo(WorksInfo worksInfo) {
        this.worksInfo = worksInfo;
    }

    /**
     * Two articles are equal when their objectId values match. The raw instanceof check ignores
     * type arguments, and no other field is compared. For example, two instances that both carry
     * objectId abc are equal even if one has a null title and different counters.
     */
    @Override
    public boolean equals(Object o) {
        if(!(o instanceof BmobArticle)) {
            return false;
        }

        return ((BmobArticle) o).objectId.equals(objectId);
    }
}
