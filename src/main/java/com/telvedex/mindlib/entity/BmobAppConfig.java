/*
 * Holds one record of app-wide settings: on/off switches, numeric limits and a few text values.
 * Every field is a boxed Boolean, Integer, String or List and is marked with Gson's @Expose, so a
 * Gson instance built to honour that annotation can read or write each field from JSON. Each field
 * has a plain getter and setter that read or write it directly. There are no checks, no defaults
 * and no state shared between fields. Any value absent from the source JSON stays null, because no
 * field has an initializer.
 */
package com.telvedex.mindlib.entity;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Adds only its own settings fields and their accessors on top of BmobObject. A new instance holds
 * null in every field declared here until a setter or a deserializer fills it, so code reading a
 * fresh config must expect nulls throughout.
 */
public class BmobAppConfig extends BmobObject {
    /**
     * 是否显示
     */
    @Expose
    private Boolean show;
    /**
     * 最低版本
     */
    @Expose
    private Integer minVersion;
    /**
     * 同步间隔
     */
    @Expose
    private Integer syncInterval;
    /**
     * 维护状态
     */
    @Expose
    private Boolean maintained;
    /**
     * 优先级
     */
    @Expose
    private Integer priority;
    /**
     * 用户是否可以修改头像
     */
    @Expose
    private Boolean allowChangeHeader;
    /**
     * 是否支持url
     */
    @Expose
    private Boolean supportUrl;
    /**
     * 是否允许邮箱
     */
    @Expose
    private Boolean allowEmail;
    /**
     * 是否允许发布绘画
     */
    @Expose
    private Boolean allowPublishDraw;
    /**
     * 是否允许文章插入图片
     */
    @Expose
    private Boolean allowArticleImage;
    /**
     * 允许游戏内容插入图片
     */
    @Expose
    private Boolean allowGameImage;
    /**
     * 最短阅读时间
     */
    @Expose
    private Integer minReadTime;
    /**
     * 阅读量统计间隔
     */
    @Expose
    private Integer readCountInterval;
    /**
     * 消息间隔
     */
    @Expose
    private Integer messageInterval;
    /**
     * 导出消息最大数量
     */
    @Expose
    private Integer maxExportMessage;
    /**
     * 聊天消息最小时间间隔
     */
    @Expose
    private Integer minIMTimeInternal;
    /**
     * 聊天最小滚动次数
     */
    @Expose
    private Integer minIMScrollCount;
    /**
     * 允许发送聊天图片的最低用户级别
     */
    @Expose
    private Integer minIMImageLevel;
    /**
     * 是否允许使用聊天图片功能
     */
    @Expose
    private Boolean allowIMPicture;
    /**
     * 是否允许使用显示来源的功能
     */
    @Expose
    private Boolean allowShowSource;
    /**
     * 首页默认打开的项目
     */
    @Expose
    private Integer homeIndex;
    /**
     * 是否允许上传地图图片
     */
    @Expose
    private Boolean allowUploadMap;
    /**
     * 最大地图图片大小
     */
    @Expose
    private Integer maxTrpgMapSize;
    /**
     * 最大文章图片大小
     */
    @Expose
    private Integer maxArticleImgSize;
    /**
     * 最大文章图片数量
     */
    @Expose
    private Integer maxArticleImgCount;
    /**
     * 最大游戏内容长度
     */
    @Expose
    private Integer maxGameLength;
    /**
     * 最大绘画内容长度
     */
    @Expose
    private Integer maxDrawContentLength;

    /**
     * 平均阅读量
     */
    @Expose
    private Integer averageReadCount;

    /**
     * 文章模板
     */
    @Expose
    private String articleTemplate;

    /**
     * 框架白名单
     */
    @Expose
    private List<String> frameWhiteList;

    /**
     * 是否允许使用Gif头像
     */
    @Expose
    private Boolean allowGifHeader;


    /**
     * 系列 标题 最大长度限制
     */
    @Expose
    private Integer maxSeriesTitle;

    /**
     * 系列 描述 最大长度限制
     */
    @Expose
    private Integer maxSeriesContent;

    /**
     * 游戏图片最大值
     */
    @Expose
    private Integer maxGameImgSize;

    /**
     * 最大游戏 描述 长度
     */
    @Expose
    private Integer maxGameDescLength;

    /**
     * 最大游戏 标题 长度
     */
    @Expose
    private Integer maxGameTitleLength;

    /**
     * 最大游戏封面图片大小
     */
    @Expose
    private Integer maxGameHeaderImgSize;

    /**
     * 最大 标题 长度
     */
    @Expose
    private Integer maxTitleLength;

    /**
     * 动态是否允许HTML
     */
    @Expose
    private Boolean allowTrendsHtml;

    /**
     * 动态是否允许图片
     */
    @Expose
    private Boolean allowTrendsImage;

    /**
     * 最大动态图片数量
     */
    @Expose
    private Integer maxTrendsImgCount;

    /**
     * 最大动态长度
     */
    @Expose
    private Integer maxTrendsLength;

    /**
     * 最大动态图片大小
     */
    @Expose
    private Integer maxTrendsImgSize;

    /**
     * 采集 简介 最大长度限制
     */
    @Expose
    private Integer maxCollectDescLen;

    /**
     * 采集 标题 最大长度限制
     */
    @Expose
    private Integer maxCollectTitleLen;

    /**
     * 采集 图片 最大大小
     */
    @Expose
    private Integer maxCollectImgSize;

    /**
     * 允许上传trpg模组
     */
    @Expose
    private Boolean allowUploadModule;

    /**
     * 最大模组文件大小
     */
    @Expose
    private Integer maxModuleSize;

    /**
     * 允许上传音乐
     */
    @Expose
    private Boolean allowUploadMusic;

    /**
     * 最大音乐文件大小
     */
    @Expose
    private Integer maxMusicSize;

    /**
     * 允许注册
     */
    @Expose
    private Boolean canRegister;

    /**
     * 专题 标题 最大长度限制
     */
    @Expose
    private Integer maxSubjectTitle;

    /**
     * 专题 简介 最大长度限制
     */
    @Expose
    private Integer maxSubjectBriefLen;

    /**
     * 专题 描述 最大长度限制
     */
    @Expose
    private Integer maxSubjectContent;

    /**
     * 章节 标题 最大长度限制
     */
    @Expose
    private Integer maxChapterTitleLen;

    /**
     * 最大分数备注长度
     */
    @Expose
    private Integer maxScoreReasonLength;

    /**
     * 最大文章长度
     */
    @Expose
    private Integer maxArticleLength;

    /**
     * 最大绘画题目长度
     */
    @Expose
    private Integer maxDrawTitleLength;

    /**
     * 最大头图大小
     */
    @Expose
    private Integer maxHeaderImgSize;

    /**
     * 描述
     */
    @Expose
    private String description;

    /**
     * 分享信息
     */
    @Expose
    private String shareInfo;

    /**
     * The getters from here down to getSyncInterval return the stored field unchanged, so null
     * means the value was never set. Unboxing a null Boolean in an if test throws a
     * NullPointerException. A check such as Boolean.TRUE.equals(getAllowArticleImage()) gives
     * false for both null and false and true only for true.
     */
    public Boolean getAllowArticleImage() {
        return allowArticleImage;
    }

    public Boolean getAllowChangeHeader() {
        return allowChangeHeader;
    }

    public Boolean getAllowEmail() {
        return allowEmail;
    }

    public Boolean getAllowGameImage() {
        return allowGameImage;
    }

    public Boolean getAllowGifHeader() {
        return allowGifHeader;
    }

    public Boolean getAllowIMPicture() {
        return allowIMPicture;
    }

    public Boolean getAllowPublishDraw() {
        return allowPublishDraw;
    }

    public Boolean getAllowShowSource() {
        return allowShowSource;
    }

    public Boolean getAllowTrendsHtml() {
        return allowTrendsHtml;
    }

    public Boolean getAllowTrendsImage() {
        return allowTrendsImage;
    }

    public Boolean getAllowUploadMap() {
        return allowUploadMap;
    }

    public Boolean getAllowUploadModule() {
        return allowUploadModule;
    }

    public Boolean getAllowUploadMusic() {
        return allowUploadMusic;
    }

    /**
     * Returns the template text exactly as stored, which may be null or empty. No parsing or
     * substitution happens here, so any placeholder handling is up to the caller.
     */
    public String getArticleTemplate() {
        return articleTemplate;
    }

    public Integer getAverageReadCount() {
        return averageReadCount;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the very List object held in the field rather than a copy, so adding to or removing
     * from the result changes this config for every other reader. The result is null when no list
     * was set, so iterate only after a null check.
     */
    public List<String> getFrameWhiteList() {
        return frameWhiteList;
    }

    /**
     * Nothing here checks this value against a lower or upper bound. A caller using it to pick an
     * entry must test for null and keep it inside the valid range itself. For example, a stored 5
     * with only three entries would be out of range.
     */
    public Integer getHomeIndex() {
        return homeIndex;
    }

    public Integer getMaxArticleImgCount() {
        return maxArticleImgCount;
    }

    /**
     * Like every size and count limit in this class, the value is returned with no unit conversion
     * or sign check. Zero or a negative number comes back exactly as it was set.
     */
    public Integer getMaxArticleImgSize() {
        return maxArticleImgSize;
    }

    public Integer getMaxArticleLength() {
        return maxArticleLength;
    }

    public Integer getMaxChapterTitleLen() {
        return maxChapterTitleLen;
    }

    public Integer getMaxCollectDescLen() {
        return maxCollectDescLen;
    }

    public Integer getMaxCollectImgSize() {
        return maxCollectImgSize;
    }

    public Integer getMaxCollectTitleLen() {
        return maxCollectTitleLen;
    }

    public Integer getMaxDrawContentLength() {
        return maxDrawContentLength;
    }

    public Integer getMaxDrawTitleLength() {
        return maxDrawTitleLength;
    }

    public Integer getMaxExportMessage() {
        return maxExportMessage;
    }

    public Integer getMaxGameDescLength() {
        return maxGameDescLength;
    }

    public Integer getMaxGameHeaderImgSize() {
        return maxGameHeaderImgSize;
    }

    public Integer getMaxGameImgSize() {
        return maxGameImgSize;
    }

    public Integer getMaxGameLength() {
        return maxGameLength;
    }

    public Integer getMaxGameTitleLength() {
        return maxGameTitleLength;
    }

    public Integer getMaxHeaderImgSize() {
        return maxHeaderImgSize;
    }

    public Integer getMaxModuleSize() {
        return maxModuleSize;
    }

    public Integer getMaxMusicSize() {
        return maxMusicSize;
    }

    public Integer getMaxScoreReasonLength() {
        return maxScoreReasonLength;
    }

    public Integer getMaxSeriesContent() {
        return maxSeriesContent;
    }

    public Integer getMaxSeriesTitle() {
        return maxSeriesTitle;
    }

    public Integer getMaxSubjectBriefLen() {
        return maxSubjectBriefLen;
    }

    public Integer getMaxSubjectContent() {
        return maxSubjectContent;
    }

    public Integer getMaxSubjectTitle() {
        return maxSubjectTitle;
    }

    public Integer getMaxTitleLength() {
        return maxTitleLength;
    }

    public Integer getMaxTrendsImgCount() {
        return maxTrendsImgCount;
    }

    public Integer getMaxTrendsImgSize() {
        return maxTrendsImgSize;
    }

    public Integer getMaxTrendsLength() {
        return maxTrendsLength;
    }

    public Integer getMaxTrpgMapSize() {
        return maxTrpgMapSize;
    }

    public Integer getMessageInterval() {
        return messageInterval;
    }

    /**
     * Returns the stored level threshold as an Integer. To compare it with another Integer, use
     * intValue() or equals rather than ==, because == compares object identity. Two separately
     * boxed values of 1000 can compare unequal with ==.
     */
    public Integer getMinIMImageLevel() {
        return minIMImageLevel;
    }

    public Integer getMinIMScrollCount() {
        return minIMScrollCount;
    }

    /**
     * Paired with setMinIMTimeInternal further down. Both accessors use this exact spelling, so
     * any JSON key or reflective lookup must use it too.
     */
    public Integer getMinIMTimeInternal() {
        return minIMTimeInternal;
    }

    public Integer getMinReadTime() {
        return minReadTime;
    }

    /**
     * Comparing this Integer with another boxed version number using == or != checks identity, not
     * value. Boxed integers outside the small cached range, such as 128 and above, can then look
     * different even when equal. Compare with intValue() or compareTo instead. A null result means
     * no minimum was provided.
     */
    public Integer getMinVersion() {
        return minVersion;
    }

    public Integer getPriority() {
        return priority;
    }

    /**
     * Returned unchanged. A caller using it as a divisor or loop step has to rule out null and
     * zero first, because zero would cause division by zero or a loop that never advances.
     */
    public Integer getReadCountInterval() {
        return readCountInterval;
    }

    public String getShareInfo() {
        return shareInfo;
    }

    /**
     * Like the other switches, this returns a Boolean that may be null. Callers must decide
     * whether a missing value counts as on or off.
     */
    public Boolean getSupportUrl() {
        return supportUrl;
    }


    /**
     * The last of the get-prefixed accessors. The three that follow use an is prefix but still
     * return a boxed Boolean.
     */
    public Integer getSyncInterval() {
        return syncInterval;
    }

    /**
     * Returns a Boolean, not a boolean, so writing if (config.isCanRegister()) throws a
     * NullPointerException when the field is null. The same holds for isMaintained and isShow just
     * below.
     */
    public Boolean isCanRegister() {
        return canRegister;
    }

    /**
     * Returns the stored maintenance flag unchanged. A null value is possible and must be handled
     * as described for isCanRegister.
     */
    public Boolean isMaintained() {
        return maintained;
    }

    /**
     * Returns the stored show flag unchanged, null included.
     */
    public Boolean isShow() {
        return show;
    }

    /**
     * The setters from here to the end of the class store their argument unchanged. Passing null
     * clears a value back to its unset state, and no setter enforces a range or a consistency rule
     * between related fields.
     */
    public void setAllowArticleImage(Boolean allowArticleImage) {
        this.allowArticleImage = allowArticleImage;
    }

    public void setAllowChangeHeader(Boolean allowChangeHeader) {
        this.allowChangeHeader = allowChangeHeader;
    }

    public void setAllowEmail(Boolean allowEmail) {
        this.allowEmail = allowEmail;
    }

    public void setAllowGameImage(Boolean allowGameImage) {
        this.allowGameImage = allowGameImage;
    }

    public void setAllowGifHeader(Boolean allowGifHeader) {
        this.allowGifHeader = allowGifHeader;
    }

    public void setAllowIMPicture(Boolean allowIMPicture) {
        this.allowIMPicture = allowIMPicture;
    }

    public void setAllowPublishDraw(Boolean allowPublishDraw) {
        this.allowPublishDraw = allowPublishDraw;
    }

    public void setAllowShowSource(Boolean allowShowSource) {
        this.allowShowSource = allowShowSource;
    }

    public void setAllowTrendsHtml(Boolean allowTrendsHtml) {
        this.allowTrendsHtml = allowTrendsHtml;
    }

    public void setAllowTrendsImage(Boolean allowTrendsImage) {
        this.allowTrendsImage = allowTrendsImage;
    }

    public void setAllowUploadMap(Boolean allowUploadMap) {
        this.allowUploadMap = allowUploadMap;
    }

    public void setAllowUploadModule(Boolean allowUploadModule) {
        this.allowUploadModule = allowUploadModule;
    }

    public void setAllowUploadMusic(Boolean allowUploadMusic) {
        this.allowUploadMusic = allowUploadMusic;
    }

    /**
     * Stores the template reference as given, with no trimming or validation.
     */
    public void setArticleTemplate(String articleTemplate) {
        this.articleTemplate = articleTemplate;
    }

    public void setAverageReadCount(Integer averageReadCount) {
        this.averageReadCount = averageReadCount;
    }

    public void setCanRegister(Boolean canRegister) {
        this.canRegister = canRegister;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Keeps the caller's list reference instead of copying it. Later changes the caller makes to
     * that list show through getFrameWhiteList, and changes made through the getter reach the
     * caller's list.
     */
    public void setFrameWhiteList(List<String> frameWhiteList) {
        this.frameWhiteList = frameWhiteList;
    }

    public void setHomeIndex(Integer homeIndex) {
        this.homeIndex = homeIndex;
    }

    /**
     * Stores the maintenance flag as given. Nothing else in this class reacts when it changes.
     */
    public void setMaintained(Boolean maintained) {
        this.maintained = maintained;
    }

    /**
     * Count and size limits are stored as given. A zero or negative number is accepted without
     * complaint.
     */
    public void setMaxArticleImgCount(Integer maxArticleImgCount) {
        this.maxArticleImgCount = maxArticleImgCount;
    }

    public void setMaxArticleImgSize(Integer maxArticleImgSize) {
        this.maxArticleImgSize = maxArticleImgSize;
    }

    public void setMaxArticleLength(Integer maxArticleLength) {
        this.maxArticleLength = maxArticleLength;
    }

    public void setMaxChapterTitleLen(Integer maxChapterTitleLen) {
        this.maxChapterTitleLen = maxChapterTitleLen;
    }

    public void setMaxCollectDescLen(Integer maxCollectDescLen) {
        this.maxCollectDescLen = maxCollectDescLen;
    }

    public void setMaxCollectImgSize(Integer maxCollectImgSize) {
        this.maxCollectImgSize = maxCollectImgSize;
    }

    public void setMaxCollectTitleLen(Integer maxCollectTitleLen) {
        this.maxCollectTitleLen = maxCollectTitleLen;
    }

    public void setMaxDrawContentLength(Integer maxDrawContentLength) {
        this.maxDrawContentLength = maxDrawContentLength;
    }

    public void setMaxDrawTitleLength(Integer maxDrawTitleLength) {
        this.maxDrawTitleLength = maxDrawTitleLength;
    }

    public void setMaxExportMessage(Integer maxExportMessage) {
        this.maxExportMessage = maxExportMessage;
    }

    public void setMaxGameDescLength(Integer maxGameDescLength) {
        this.maxGameDescLength = maxGameDescLength;
    }

    public void setMaxGameHeaderImgSize(Integer maxGameHeaderImgSize) {
        this.maxGameHeaderImgSize = maxGameHeaderImgSize;
    }

    public void setMaxGameImgSize(Integer maxGameImgSize) {
        this.maxGameImgSize = maxGameImgSize;
    }

    public void setMaxGameLength(Integer maxGameLength) {
        this.maxGameLength = maxGameLength;
    }

    public void setMaxGameTitleLength(Integer maxGameTitleLength) {
        this.maxGameTitleLength = maxGameTitleLength;
    }

    public void setMaxHeaderImgSize(Integer maxHeaderImgSize) {
        this.maxHeaderImgSize = maxHeaderImgSize;
    }

    public void setMaxModuleSize(Integer maxModuleSize) {
        this.maxModuleSize = maxModuleSize;
    }

    public void setMaxMusicSize(Integer maxMusicSize) {
        this.maxMusicSize = maxMusicSize;
    }

    public void setMaxScoreReasonLength(Integer maxScoreReasonLength) {
        this.maxScoreReasonLength = maxScoreReasonLength;
    }

    public void setMaxSeriesContent(Integer maxSeriesContent) {
        this.maxSeriesContent = maxSeriesContent;
    }

    public void setMaxSeriesTitle(Integer maxSeriesTitle) {
        this.maxSeriesTitle = maxSeriesTitle;
    }

    public void setMaxSubjectBriefLen(Integer maxSubjectBriefLen) {
        this.maxSubjectBriefLen = maxSubjectBriefLen;
    }

    public void setMaxSubjectContent(Integer maxSubjectContent) {
        this.maxSubjectContent = maxSubjectContent;
    }

    public void setMaxSubjectTitle(Integer maxSubjectTitle) {
        this.maxSubjectTitle = maxSubjectTitle;
    }

    public void setMaxTitleLength(Integer maxTitleLength) {
        this.maxTitleLength = maxTitleLength;
    }

    public void setMaxTrendsImgCount(Integer maxTrendsImgCount) {
        this.maxTrendsImgCount = maxTrendsImgCount;
    }

    public void setMaxTrendsImgSize(Integer maxTrendsImgSize) {
        this.maxTrendsImgSize = maxTrendsImgSize;
    }

    public void setMaxTrendsLength(Integer maxTrendsLength) {
        this.maxTrendsLength = maxTrendsLength;
    }

    public void setMaxTrpgMapSize(Integer maxTrpgMapSize) {
        this.maxTrpgMapSize = maxTrpgMapSize;
    }

    public void setMessageInterval(Integer messageInterval) {
        this.messageInterval = messageInterval;
    }

    public void setMinIMImageLevel(Integer minIMImageLevel) {
        this.minIMImageLevel = minIMImageLevel;
    }

    public void setMinIMScrollCount(Integer minIMScrollCount) {
        this.minIMScrollCount = minIMScrollCount;
    }

    /**
     * Counterpart of getMinIMTimeInternal and uses the same spelling.
     */
    public void setMinIMTimeInternal(Integer minIMTimeInternal) {
        this.minIMTimeInternal = minIMTimeInternal;
    }

    public void setMinReadTime(Integer minReadTime) {
        this.minReadTime = minReadTime;
    }

    /**
     * Stores the minimum version with no comparison against any current version. Such a comparison
     * must be done by whoever reads the value.
     */
    public void setMinVersion(Integer minVersion) {
        this.minVersion = minVersion;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setReadCountInterval(Integer readCountInterval) {
        this.readCountInterval = readCountInterval;
    }

    public void setShareInfo(String shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * Stores the show flag as given, null included.
     */
    public void setShow(Boolean show) {
        this.show = show;
    }

    public void setSupportUrl(Boolean supportUrl) {
        this.supportUrl = supportUrl;
    }

    /**
     * The last setter. A zero or negative interval is stored as is, so code that schedules with
     * this value has to guard against it.
     */
    public void setSyncInterval(Integer syncInterval) {
        this.syncInterval = syncInterval;
    }
}
