/*
 * Holds one room record: name, description, room code, owner, header image, rule, dice setting,
 * role card template, tags and story, plus switches for visibility and chat and Integer fields for
 * status, type, host type, counts and success thresholds. The class only stores values; no method
 * changes status, counts or thresholds on its own, and every field starts as null. The static
 * codes give named values for several Integer fields but are never applied here. Rooms compare
 * equal by objectId alone.
 */
package com.telvedex.mindlib.entity.table.trpg;

import com.telvedex.mindlib.entity.BmobObject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.DateType;
import com.telvedex.mindlib.entity.bmob.FileType;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * <p>
 * 团房间
 */

public class BmobTrpgRoom extends BmobObject {
    /**
     * Defaults for bigSuccess and bigFailure; the fields themselves have no initializer, so a new
     * room holds null for both until they are set.
     */
    public static final int DEFAULT_BIG_SUCCESS = 5;
    public static final int DEFAULT_BIG_FAILURE = 96;

    /**
     * Room version codes; version is not restricted to these values by the setter.
     */
    public static final int ROOM_V_COC_OLD = 0;
    public static final int ROOM_V_TEMPLATE = 1;

    /**
     * Status codes 0 through 4; STATUS_DEFAULT is not assigned automatically, so a new room's
     * status is null, not 0.
     */
    public static final int STATUS_DEFAULT = 0;
    public static final int STATUS_START = 1;
    public static final int STATUS_PAUSE = 2;
    public static final int STATUS_FINISH = 3;
    public static final int STATUS_RECRUIT = 4;


    /**
     * Host type codes; setHostType accepts any Integer.
     */
    public static final int ROOM_HOST_TYPE_MAIN = 0;
    public static final int ROOM_HOST_TYPE_SUB = 1;

    /**
     * Room type codes start at 1, so neither 0 nor null matches any of them.
     */
    public static final int ROOM_TYPE_PUBLIC = 1;
    public static final int ROOM_TYPE_PRIVATE = 2;

    /**
     * 版本
     */
    @Expose
    private Integer version;

    /**
     * 跑团状态
     */
    @Expose
    private Integer status;

    /**
     * 房间名
     */
    @Expose
    private String name;

    /**
     * 房间描述
     */
    @Expose
    private String description;

    /**
     * 房间规则
     */
    @Expose
    private BmobTrpgRule rule;

    /**
     * 房主
     */
    @Expose
    private BmobUser owner;

    /**
     * 头部图片
     */
    @Expose
    private FileType headerImage;

    /**
     * 房间号
     */
    @Expose
    private String roomCode;

    /**
     * 允许首页显示
     */
    @Expose
    private Boolean allowShowInHome;

    /**
     * 最大总人数
     */
    @Expose
    private Integer maxCount;

    /**
     * 最大玩家人数
     */
    @Expose
    private Integer maxUserCount;

    /**
     * 大成功
     */
    @Expose
    private Integer bigSuccess;

    /**
     * 大失败
     */
    @Expose
    private Integer bigFailure;

    /**
     * 掷骰环境
     */
    @Expose
    private BmobTrpgDice dice;

    /**
     * 房间音乐数量
     */
    @Expose
    private Integer musicCount;

    /**
     * 编号
     */
    @Expose
    private Integer num;

    /**
     * 修改日期
     */
    @Expose
    private DateType modifyDate;

    /**
     * 启用
     */
    @Expose
    private Boolean show;

    /**
     * 当前人数
     */
    @Expose
    private Integer currentCount;

    /**
     * 房间类型
     */
    @Expose
    private Integer roomType;


    /**
     * 允许观战聊天
     */
    @Expose
    private Boolean allowVisitorTalk;

    /**
     * 全体禁言
     */
    @Expose
    private Boolean allSilent;

    /**
     * 玩家人数
     */
    @Expose
    private Integer playerCount;

    /**
     * 主持类型
     */
    @Expose
    private Integer hostType;

    /**
     * 群号
     */
    @Expose
    private Long groupId;

    /**
     * 故事
     */
    @Expose
    private String story;

    /**
     * 角色卡模板
     */
    @Expose
    private BmobTrpgRoleCardTemplate roleCardTemplate;

    /**
     * 标签
     */
    @Expose
    private List<String> textTags;

    /**
     * 允许浏览角色卡
     */
    @Expose
    private Boolean allowBrowseRoleCard;

    /**
     * Each Boolean getter can return null as well as true or false, since no field has a default.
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

    /**
     * Nothing here keeps currentCount within maxCount or playerCount within maxUserCount; each
     * count is returned as last set.
     */
    public Integer getCurrentCount() {
        return currentCount;
    }

    public String getDescription() {
        return description;
    }

    public BmobTrpgDice getDice() {
        return dice;
    }

    /**
     * groupId is a Long, unlike the other numeric fields; unboxing a null result into a long
     * throws NullPointerException.
     */
    public Long getGroupId() {
        return groupId;
    }

    public FileType getHeaderImage() {
        return headerImage;
    }

    public Integer getHostType() {
        return hostType;
    }

    public Integer getMaxCount() {
        return maxCount;
    }

    public Integer getMaxUserCount() {
        return maxUserCount;
    }

    public DateType getModifyDate() {
        return modifyDate;
    }

    public Integer getMusicCount() {
        return musicCount;
    }

    public String getName() {
        return name;
    }

    public Integer getNum() {
        return num;
    }

    public BmobUser getOwner() {
        return owner;
    }

    public Integer getPlayerCount() {
        return playerCount;
    }

    /**
     * Returns the linked template object itself, so edits through it affect this room's view of
     * the template.
     */
    public BmobTrpgRoleCardTemplate getRoleCardTemplate() {
        return roleCardTemplate;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public Integer getRoomType() {
        return roomType;
    }

    public BmobTrpgRule getRule() {
        return rule;
    }

    public Boolean getShow() {
        return show;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStory() {
        return story;
    }

    /**
     * Returns the live tag list held by this room, not a copy.
     */
    public List<String> getTextTags() {
        return textTags;
    }

    public Integer getVersion() {
        return version;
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

    /**
     * No ordering check against bigSuccess: for example bigSuccess 96 with bigFailure 5 is stored
     * without complaint.
     */
    public void setBigFailure(Integer bigFailure) {
        this.bigFailure = bigFailure;
    }

    public void setBigSuccess(Integer bigSuccess) {
        this.bigSuccess = bigSuccess;
    }

    public void setCurrentCount(Integer currentCount) {
        this.currentCount = currentCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDice(BmobTrpgDice dice) {
        this.dice = dice;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setHeaderImage(FileType headerImage) {
        this.headerImage = headerImage;
    }

    public void setHostType(Integer hostType) {
        this.hostType = hostType;
    }

    public void setMaxCount(Integer maxCount) {
        this.maxCount = maxCount;
    }

    public void setMaxUserCount(Integer maxUserCount) {
        this.maxUserCount = maxUserCount;
    }

    public void setModifyDate(DateType modifyDate) {
        this.modifyDate = modifyDate;
    }

    /**
     * Nothing here counts BmobTrpgRoomMusic records; musicCount holds only the value last passed
     * in.
     */
    public void setMusicCount(Integer musicCount) {
        this.musicCount = musicCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public void setOwner(BmobUser owner) {
        this.owner = owner;
    }

    public void setPlayerCount(Integer playerCount) {
        this.playerCount = playerCount;
    }

    public void setRoleCardTemplate(BmobTrpgRoleCardTemplate roleCardTemplate) {
        this.roleCardTemplate = roleCardTemplate;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setRoomType(Integer roomType) {
        this.roomType = roomType;
    }

    public void setRule(BmobTrpgRule rule) {
        this.rule = rule;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    /**
     * Any Integer is stored, including values outside the STATUS codes, and no transition order
     * between codes is enforced.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStory(String story) {
        this.story = story;
    }

    /**
     * Stores the caller's list by reference, so caller and room share it.
     */
    public void setTextTags(List<String> textTags) {
        this.textTags = textTags;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * Equal exactly when both rooms have the same objectId; name, status and every other field are
     * ignored.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BmobTrpgRoom)) return false;
        // equals runs on the other room's objectId, so that one must be non-null.
        return ((BmobTrpgRoom) other).objectId.equals(objectId);
    }
}
