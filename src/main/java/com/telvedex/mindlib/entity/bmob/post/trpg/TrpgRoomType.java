/*
 * Carries one room's settings as Gson-exposed fields: identity and invite code, capacity, story or
 * module text and its file, dice and rule choices, music, header image, permission switches, tags
 * and selected filters. Every accessor only reads or stores its field, with no checks or copying,
 * so validation and defaults are left to the code that builds or reads the object. Boxed types let
 * a missing JSON key stay null, while roomVersion is a primitive int and falls back to 0.
 */
package com.telvedex.mindlib.entity.bmob.post.trpg;

import com.telvedex.mindlib.entity.bmob.post.BasePostType;
import com.telvedex.mindlib.entity.help.trpg.TrpgFilterType;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Description:
 * <br> 房间
 */
public class TrpgRoomType extends BasePostType {
    @Expose
    private String mainId;
    /**
     * Boxed, so it is null when absent; this class never increments it.
     */
    @Expose
    private Integer increment;//自增值
    @Expose
    private String name;
    /**
     * No bounds are enforced here, so zero, negative or null values pass through unchanged.
     */
    @Expose
    private Integer maxCount;
    @Expose
    private String description;//故事背景 或者 模组说明
    /**
     * The only primitive field. Gson leaves it at 0 when the key is missing, so 0 cannot be told
     * apart from an absent version, and the getter never returns null.
     */
    @Expose
    private int roomVersion;//房间版本
    @Expose
    private Integer type;//房间类型
    @Expose
    private Integer status;//房间状态
    @Expose
    private Integer fileSize;//模组文件大小
    @Expose
    private Integer musicType;//音乐类型
    @Expose
    private Integer commonType;
    @Expose
    private Integer memberType;
    /**
     * Both thresholds are stored independently. Nothing here keeps them in any order relative to
     * each other or to a dice range.
     */
    @Expose
    private Integer bigSuccess;//大成功
    @Expose
    private Integer bigFailure;//大失败
    @Expose
    private Integer page;
    /**
     * Kept as one opaque string that this class neither parses nor checks.
     */
    @Expose
    private String diceConfig;//骰子配置
    @Expose
    private String diceId;//舞台骰id
    @Expose
    private String ruleId;//规则id
    /**
     * Stored as given; this class neither generates the code nor checks that it is unique.
     */
    @Expose
    private String roomCode;//房间邀请码
    @Expose
    private String filename;
    /**
     * fileUrl, filename and fileSize together describe the module file, but each is set alone, so
     * nothing here keeps them consistent.
     */
    @Expose
    private String fileUrl;//模组文件
    @Expose
    private String musicId;//音乐id
    @Expose
    private String story;//跑团剧本内容（或指南式）
    @Expose
    private String headerName;
    @Expose
    private String headerUrl;
    /**
     * A Long, unlike the String ids around it, so it is written as a JSON number.
     */
    @Expose
    private Long groupId;
    @Expose
    private String targetUserId;
    /**
     * The permission switches are boxed Boolean, so null is a third state besides true and false.
     * Unboxing a null one in an if statement throws NullPointerException.
     */
    @Expose
    private Boolean allSilent;//全员禁言
    @Expose
    private Boolean allowShowInHome;
    @Expose
    private Boolean allowBrowseRoleCard;//允许kp或管理查看所有角色卡
    @Expose
    private Boolean allowVisitorTalk;//允许游客聊天
    @Expose
    private String rcTemplateId;//角色卡模板版本id
    /**
     * Both lists are kept by reference, may be null or empty, and are not deduplicated.
     */
    @Expose
    private List<String> roomTagIds;//房间标签id
    @Expose
    private List<TrpgFilterType> selectFilterTypes;

    /**
     * Compare with Boolean.TRUE.equals(...) when the value may be null.
     */
    public Boolean getAllSilent() {
        return allSilent;
    }

    public Boolean getAllowBrowseRoleCard() {
        return allowBrowseRoleCard;
    }

    public Boolean getAllowShowInHome() {
        return allowShowInHome;
    }

    public Boolean getAllowVisitorTalk() {
        return allowVisitorTalk;
    }

    public Integer getBigFailure() {
        return bigFailure;
    }

    public Integer getBigSuccess() {
        return bigSuccess;
    }

    public Integer getCommonType() {
        return commonType;
    }

    public String getDescription() {
        return description;
    }

    public String getDiceConfig() {
        return diceConfig;
    }

    public String getDiceId() {
        return diceId;
    }

    public Long getGroupId() {
        return groupId;
    }

    public String getHeaderName() {
        return headerName;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public String getMainId() {
        return mainId;
    }

    public Integer getMaxCount() {
        return maxCount;
    }

    public Integer getMemberType() {
        return memberType;
    }

    public String getMusicId() {
        return musicId;
    }

    public Integer getMusicType() {
        return musicType;
    }

    public String getName() {
        return name;
    }

    public Integer getPage() {
        return page;
    }

    public String getRcTemplateId() {
        return rcTemplateId;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public String getRuleId() {
        return ruleId;
    }

    public List<String> getRoomTagIds() {
        return roomTagIds;
    }

    public int getRoomVersion() {
        return roomVersion;
    }

    public String getStory() {
        return story;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public Integer getType() {
        return type;
    }

    public String getFilename() {
        return filename;
    }

    public Integer getFileSize() {
        return fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getIncrement() {
        return increment;
    }

    /**
     * Returns the stored list itself, so edits made through it change this room's selection.
     */
    public List<TrpgFilterType> getSelectFilterTypes() {
        return selectFilterTypes;
    }

    public void setIncrement(Integer increment) {
        this.increment = increment;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setAllSilent(Boolean allSilent) {
        this.allSilent = allSilent;
    }

    public void setAllowBrowseRoleCard(Boolean allowBrowseRoleCard) {
        this.allowBrowseRoleCard = allowBrowseRoleCard;
    }

    public void setAllowShowInHome(Boolean allowShowInHome) {
        this.allowShowInHome = allowShowInHome;
    }

    public void setAllowVisitorTalk(Boolean allowVisitorTalk) {
        this.allowVisitorTalk = allowVisitorTalk;
    }

    public void setBigFailure(Integer bigFailure) {
        this.bigFailure = bigFailure;
    }

    public void setBigSuccess(Integer bigSuccess) {
        this.bigSuccess = bigSuccess;
    }

    public void setCommonType(Integer commonType) {
        this.commonType = commonType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiceConfig(String diceConfig) {
        this.diceConfig = diceConfig;
    }

    public void setDiceId(String diceId) {
        this.diceId = diceId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setMaxCount(Integer maxCount) {
        this.maxCount = maxCount;
    }

    public void setMemberType(Integer memberType) {
        this.memberType = memberType;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public void setMusicType(Integer musicType) {
        this.musicType = musicType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setRcTemplateId(String rcTemplateId) {
        this.rcTemplateId = rcTemplateId;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setRoomTagIds(List<String> roomTagIds) {
        this.roomTagIds = roomTagIds;
    }

    /**
     * Takes a primitive int, so a null Integer passed here is unboxed and throws before the call.
     */
    public void setRoomVersion(int roomVersion) {
        this.roomVersion = roomVersion;
    }

    public void setStory(String story) {
        this.story = story;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Stores the caller's list without copying, so later changes the caller makes to it are
     * visible here.
     */
    public void setSelectFilterTypes(List<TrpgFilterType> selectFilterTypes) {
        this.selectFilterTypes = selectFilterTypes;
    }
}
