/*
 * Holds the content of one role card as fields that Gson reads from and writes to JSON, each
 * marked @Expose so it still takes part when Gson is set to skip unmarked fields. The five PART
 * constants name the card's sections, and partOptions records which of them are done. Every
 * accessor only reads or stores its field, with no checks, defaults or copying. A field missing
 * from the JSON stays null.
 */
package com.telvedex.mindlib.entity.bmob.post.trpg;

import com.telvedex.mindlib.entity.bmob.post.BasePostType;
import com.telvedex.mindlib.entity.help.trpg.TrpgBaseAttribute;
import com.telvedex.mindlib.entity.help.trpg.TrpgCombatAttribute;
import com.telvedex.mindlib.entity.help.trpg.TrpgSkillInfo;
import com.telvedex.mindlib.entity.help.trpg.TrpgWeaponInfo;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Description:
 * <br> 角色卡内容
 */
public class TrpgRoleType extends BasePostType {
    /**
     * Section codes step by 100 and are stored as Integer values inside partOptions. Nothing in
     * this class reads them, so any code that tests for a section must use these exact values.
     */
    public static final int PART_BASEINFO = 100;
    public static final int PART_ATTRIBUTE = 200;
    public static final int PART_SKILL = 300;
    public static final int PART_GOODS = 400;
    public static final int PART_STORY = 500;

    /**
     * Both ids are plain strings kept exactly as given; this class never checks their format or
     * whether they are empty.
     */
    @Expose
    private String mainId;//主表id
    @Expose
    private String occupationId;//职业id

    @Expose
    private String eraDesc;//时代背景说明
    @Expose
    private String consumeDesc;//消费水平说明
    @Expose
    private String cashDesc;//现金描述
    @Expose
    private String livingStandard;//生活水平

    /**
     * headerUrl and headerName are set separately, and nothing here keeps them describing the same
     * image.
     */
    @Expose
    private String headerUrl;//头像地址
    @Expose
    private String headerName;//头像文件名
    @Expose
    private String nickname;//昵称
    @Expose
    private String gender;//性别
    @Expose
    private Integer age;//年龄
    @Expose
    private String appearance;//外貌
    @Expose
    private String birthPlace;//出生地
    @Expose
    private String faith;//信仰
    @Expose
    private String address;//住所
    @Expose
    private String partner;//伙伴
    @Expose
    private String otherAssets;//其他资产

    /**
     * Nested objects are written as nested JSON objects and come back null when their key is
     * missing, so callers must null-check them before reading their members.
     */
    @Expose
    private TrpgBaseAttribute baseAttribute;
    @Expose
    private TrpgCombatAttribute combatAttribute;
    /**
     * Boxed Integer lets a missing value stay null instead of becoming 0, so an unset rating can
     * be told apart from a rating of zero.
     */
    @Expose
    private Integer creditRating;//信用评级
    @Expose
    private Integer bodyStatus; //身体状况
    @Expose
    private Integer mentalStatus; //精神状况
    @Expose
    private String wound; //伤势

    /**
     * Skill lists may be null, empty or hold duplicates. The setters keep the caller's list
     * itself, so later edits to that list show up here.
     */
    @Expose
    private List<TrpgSkillInfo> classSkill;//职业技能
    @Expose
    private List<TrpgSkillInfo> interestSkill;//兴趣技能

    @Expose
    private String introduce; //自我介绍
    @Expose
    private String myth;//神话
    @Expose
    private String feature;//特征
    @Expose
    private String preciousThing;//珍视之物
    @Expose
    private String fear;//恐惧症

    /**
     * Holds codes from the PART constants; a card with base info and skills done would carry [100,
     * 300]. Nothing here sorts, dedupes or checks the codes, so test for a section with contains
     * rather than by position.
     */
    @Expose
    private List<Integer> partOptions; //角色卡已完成项集合 PART_XXX 100:基础信息 200:属性 300:技能 400:装备 500:故事

    @Expose
    private String goods;//持有物品
    @Expose
    private String importantPeople;//重要人物
    @Expose
    private String importantPlace;//意义非凡的地点
    /**
     * Weapons are a list of nested objects, while goods is a single free-text string.
     */
    @Expose
    private List<TrpgWeaponInfo> weapon;//武器

    //基础信息
    public Integer getAge() {
        // Returns null when no age was set; assigning the result to an int unboxes it and throws
        // NullPointerException in that case.
        return age;
    }

    public String getAddress() {
        return address;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public String getHeaderName() {
        return headerName;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public String getFaith() {
        return faith;
    }

    public String getGender() {
        return gender;
    }

    public String getMainId() {
        return mainId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOccupationId() {
        return occupationId;
    }

    public String getOtherAssets() {
        return otherAssets;
    }

    public String getPartner() {
        return partner;
    }

    public String getWound() {
        return wound;
    }

    public String getAppearance() {
        return appearance;
    }

    public String getCashDesc() {
        return cashDesc;
    }

    public String getConsumeDesc() {
        return consumeDesc;
    }

    public String getEraDesc() {
        return eraDesc;
    }

    public String getLivingStandard() {
        return livingStandard;
    }

    //属性
    public Integer getCreditRating() {
        return creditRating;
    }

    public Integer getBodyStatus() {
        return bodyStatus;
    }

    public Integer getMentalStatus() {
        return mentalStatus;
    }

    public TrpgBaseAttribute getBaseAttribute() {
        return baseAttribute;
    }

    public TrpgCombatAttribute getCombatAttribute() {
        return combatAttribute;
    }

    //技能
    public List<TrpgSkillInfo> getClassSkill() {
        return classSkill;
    }

    public List<TrpgSkillInfo> getInterestSkill() {
        return interestSkill;
    }

    //装备
    public String getGoods() {
        return goods;
    }

    public String getImportantPeople() {
        return importantPeople;
    }

    public String getImportantPlace() {
        return importantPlace;
    }

    public String getPreciousThing() {
        return preciousThing;
    }

    public List<TrpgWeaponInfo> getWeapon() {
        return weapon;
    }

    //故事
    public String getMyth() {
        return myth;
    }

    public String getFeature() {
        return feature;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getFear() {
        return fear;
    }

    //版本/其他
    public List<Integer> getPartOptions() {
        // Returns the stored list itself, so adding a code through it changes this card directly.
        return partOptions;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public void setFaith(String faith) {
        this.faith = faith;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOccupationId(String occupationId) {
        this.occupationId = occupationId;
    }

    public void setOtherAssets(String otherAssets) {
        this.otherAssets = otherAssets;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public void setWound(String wound) {
        this.wound = wound;
    }

    public void setAppearance(String appearance) {
        this.appearance = appearance;
    }

    public void setCashDesc(String cashDesc) {
        this.cashDesc = cashDesc;
    }

    public void setConsumeDesc(String consumeDesc) {
        this.consumeDesc = consumeDesc;
    }

    public void setEraDesc(String eraDesc) {
        this.eraDesc = eraDesc;
    }

    public void setLivingStandard(String livingStandard) {
        this.livingStandard = livingStandard;
    }

    public void setCreditRating(Integer creditRating) {
        this.creditRating = creditRating;
    }

    public void setBodyStatus(Integer bodyStatus) {
        this.bodyStatus = bodyStatus;
    }

    public void setMentalStatus(Integer mentalStatus) {
        this.mentalStatus = mentalStatus;
    }

    public void setBaseAttribute(TrpgBaseAttribute baseAttribute) {
        this.baseAttribute = baseAttribute;
    }

    public void setCombatAttribute(TrpgCombatAttribute combatAttribute) {
        this.combatAttribute = combatAttribute;
    }

    /**
     * Stores the reference without copying. Pass a fresh list if the caller will keep changing its
     * own.
     */
    public void setClassSkill(List<TrpgSkillInfo> classSkill) {
        this.classSkill = classSkill;
    }

    public void setInterestSkill(List<TrpgSkillInfo> interestSkill) {
        this.interestSkill = interestSkill;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public void setImportantPeople(String importantPeople) {
        this.importantPeople = importantPeople;
    }

    public void setImportantPlace(String importantPlace) {
        this.importantPlace = importantPlace;
    }

    public void setPreciousThing(String preciousThing) {
        this.preciousThing = preciousThing;
    }

    public void setWeapon(List<TrpgWeaponInfo> weapon) {
        this.weapon = weapon;
    }

    public void setMyth(String myth) {
        this.myth = myth;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setFear(String fear) {
        this.fear = fear;
    }

    /**
     * Replaces the whole set of completed sections at once. To mark one more section, add its code
     * to the list from getPartOptions, or build a new list and set it here.
     */
    public void setPartOptions(List<Integer> partOptions) {
        this.partOptions = partOptions;
    }
}
