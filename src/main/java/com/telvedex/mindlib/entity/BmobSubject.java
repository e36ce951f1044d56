/*
 * Holds a column (专栏, as the comments call it): its name, ordering priority, kind, fixed number,
 * owner, counts, follower relation, header image, texts and display flags. The owner is typed by
 * the class parameter, so callers choose what user object it holds. The int constants give the
 * values used for subjectType, num and seriesMode, and equality depends only on objectId.
 */
package com.telvedex.mindlib.entity;

import com.telvedex.mindlib.entity.bmob.FileType;
import com.telvedex.mindlib.entity.bmob.RelationType;
import com.google.gson.annotations.Expose;

public class BmobSubject<UserType> extends BmobObject {
    /**
     * These three are the subjectType codes. The NUM constants below are grouped, by their section
     * comments, under the kind each belongs to.
     */
    public static final int TYPE_PGC = 0;
    public static final int TYPE_UGC = 1;
    public static final int TYPE_SYS = 2;
    // PGC 专栏
    public static final int NUM_TEN_LIB = 1;  // 十万个为什么
    public static final int NUM_LIFE_RECORD = 2;  // 生活记录
    public static final int NUM_TERROR = 3;  // 丛恐怖
    public static final int NUM_SYS_COLLECT = 4;  // 想法收集
    // SYS 专栏
    public static final int NUM_SYS_FEEDBACK = 5;  // 问题反馈
    public static final int NUM_MORE = 6;  // 更多
    // UGC 专栏
    public static final int NUM_SCP = 7;  // SCP
    public static final int NUM_LOVE_STORY = 8;  // 爱情故事
    public static final int NUM_SCP_DERIVATIVE = 9;  // 衍生
    public static final int NUM_SCP_ORIGINAL = 10;  // 原创

    /**
     * num value for an ordinary column with no fixed number. The numbered columns above use 1 to
     * 10.
     */
    public static final int NUM_NORMAL = 0;

    /**
     * Values for seriesMode. A null seriesMode maps to neither of these here.
     */
    public static final int SERIES_MODE_DEFAULT = 0;
    public static final int SERIES_MODE_NEWPAGE = 1;

    @Expose
    private String name;
    @Expose
    private Integer priority;
    /**
     * 专栏类型，0：PGC，1：UGC，2：SYS
     */
    @Expose
    private Integer subjectType;
    @Expose
    private Integer num; // 0为普通专栏
    /**
     * Typed by the class parameter, so deserializing it into a real user object needs the concrete
     * UserType passed to Gson through a type token. With the raw type, Gson has no concrete class
     * to build the owner from.
     */
    @Expose
    private UserType owner;
    @Expose
    private Integer followerCount;
    @Expose
    private Integer articleCount;
    @Expose
    private RelationType follows;
    @Expose
    private FileType headerImage;
    @Expose
    private String description;
    @Expose
    private String brief;
    @Expose
    private Boolean show;

    /**
     * 底下的章节是否每次更新都会另起一页开始展示，
     * 0：默认，1：起新页
     */
    @Expose
    private Integer seriesMode;

    /**
     * 专栏是否为只读，ture：只读，false：可编辑
     */
    @Expose
    private Boolean readOnly;

    /**
     * 更新文章时是否提醒，true：提醒，false：不提醒
     */
    @Expose
    private Boolean allowRemind;

    public Boolean getAllowRemind() {
        return allowRemind;
    }

    public Integer getArticleCount() {
        return articleCount;
    }

    public String getBrief() {
        return brief;
    }

    public String getDescription() {
        return description;
    }

    public Integer getFollowerCount() {
        return followerCount;
    }

    public RelationType getFollows() {
        return follows;
    }

    public FileType getHeaderImage() {
        return headerImage;
    }

    public String getName() {
        return name;
    }

    public Integer getNum() {
        return num;
    }

    /**
     * Reads the inherited objectId field directly; this is the same field that equals compares.
     */
    @Override
    public String getObjectId() {
        return objectId;
    }

    public UserType getOwner() {
        return owner;
    }

    public Integer getPriority() {
        return priority;
    }

    public Boolean getReadOnly() {
        return readOnly;
    }

    public Integer getSeriesMode() {
        return seriesMode;
    }

    public Boolean getShow() {
        return show;
    }

    public Integer getSubjectType() {
        return subjectType;
    }

    public void setAllowRemind(Boolean allowRemind) {
        this.allowRemind = allowRemind;
    }

    public void setArticleCount(Integer articleCount) {
        this.articleCount = articleCount;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFollowerCount(Integer followerCount) {
        this.followerCount = followerCount;
    }

    public void setFollows(RelationType follows) {
        this.follows = follows;
    }

    public void setHeaderImage(FileType headerImage) {
        this.headerImage = headerImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    /**
     * Assigns the inherited field with no check. If it is set to null, passing this subject as the
     * argument of another subject's equals throws a NullPointerException.
     */
    @Override
    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setOwner(UserType owner) {
        this.owner = owner;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setReadOnly(Boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setSeriesMode(Integer seriesMode) {
        this.seriesMode = seriesMode;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public void setSubjectType(Integer subjectType) {
        this.subjectType = subjectType;
    }

    /**
     * Matches any BmobSubject whatever its UserType, and compares only objectId strings. The
     * argument's objectId must be non-null, or a NullPointerException is thrown.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BmobSubject))
            return false;

        return ((BmobSubject) o).objectId.equals(this.objectId);
    }
}
