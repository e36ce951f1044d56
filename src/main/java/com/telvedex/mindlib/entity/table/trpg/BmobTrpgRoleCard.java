/*
 * Holds one role card as a flat record: free-text fields for the character's background, Integer
 * fields for state and ratings, and nested objects for occupation, base and combat attributes,
 * skill and weapon lists, a header image, an author and a modify date. Every field is a boxed type
 * or reference with no initializer, so a freshly built card holds null everywhere and each getter
 * returns null until its setter runs. Each field carries Gson's @Expose, which takes effect when
 * Gson is built to skip unannotated fields. Two cards compare equal by objectId alone.
 */
package com.telvedex.mindlib.entity.table.trpg;

import com.telvedex.mindlib.entity.BmobObject;
import com.telvedex.mindlib.entity.BmobUser;
import com.telvedex.mindlib.entity.bmob.DateType;
import com.telvedex.mindlib.entity.bmob.FileType;
import com.telvedex.mindlib.entity.help.trpg.TrpgBaseAttribute;
import com.telvedex.mindlib.entity.help.trpg.TrpgCombatAttribute;
import com.telvedex.mindlib.entity.help.trpg.TrpgOccupationInfo;
import com.telvedex.mindlib.entity.help.trpg.TrpgSkillInfo;
import com.telvedex.mindlib.entity.help.trpg.TrpgWeaponInfo;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * <p>
 * 角色卡
 */

public class BmobTrpgRoleCard extends BmobObject {
    /**
     * Card version codes; nothing in this class reads them or assigns them to version, which
     * starts as null.
     */
    public static final int CARD_V_COC_OLD = 0;

    public static final int CARD_V_TEMPLATE = 1;

    /**
     * Not applied by this class: age has no initializer and setAge stores whatever it is given, so
     * a new card's age is null rather than this value.
     */
    public static final int DEFAULT_AGE = 15;

    /**
     * 角色卡版本
     */
    @Expose
    private Integer version;

    /**
     * 年龄
     */
    @Expose
    private Integer age;

    /**
     * 性别
     */
    @Expose
    private String gender;

    /**
     * 出生地
     */
    @Expose
    private String birthPlace;

    /**
     * 住址
     */
    @Expose
    private String address;

    /**
     * 信仰
     */
    @Expose
    private String faith;

    /**
     * 时代描述
     */
    @Expose
    private String eraDesc;

    /**
     * 角色外貌
     */
    @Expose
    private String appearance;

    /**
     * 资产花销描述
     */
    @Expose
    private String cashDesc;

    /**
     * 个人描述
     */
    @Expose
    private String description;

    /**
     * 伤口
     */
    @Expose
    private String wound;

    /**
     * 重要之人
     */
    @Expose
    private String importantPeople;

    /**
     * 恐惧症
     */
    @Expose
    private String fear;

    /**
     * 角色简介
     */
    @Expose
    private String introduce;

    /**
     * 财物描述
     */
    @Expose
    private String goods;

    /**
     * 重要之地
     */
    @Expose
    private String importantPlace;

    /**
     * 精神状态
     */
    @Expose
    private Integer mentalStatus;

    /**
     * 身体状态
     */
    @Expose
    private Integer bodyStatus;

    /**
     * 角色卡基础版本
     */
    @Expose
    private Integer engineVersion;

    /**
     * 伙伴
     */
    @Expose
    private String partner;

    /**
     * 生活水平
     */
    @Expose
    private String livingStandard;

    /**
     * 其他资产
     */
    @Expose
    private String otherAssets;

    /**
     * 消费描述
     */
    @Expose
    private String consumeDesc;

    /**
     * 信用评级
     */
    @Expose
    private Integer creditRating;

    /**
     * 珍爱之物
     */
    @Expose
    private String preciousThing;

    /**
     * 神话知识
     */
    @Expose
    private String myth;

    /**
     * 角色特征
     */
    @Expose
    private String feature;

    /**
     * 角色昵称
     */
    @Expose
    private String nickname;

    /**
     * 启用
     */
    @Expose
    private Boolean show;

    /**
     * 职业信息
     */
    @Expose
    private TrpgOccupationInfo occupation;

    /**
     * 基础属性集
     */
    @Expose
    private TrpgBaseAttribute baseAttribute;

    /**
     * 修改日期
     */
    @Expose
    private DateType modifyDate;

    /**
     * 本职技能
     */
    @Expose
    private List<TrpgSkillInfo> classSkill;

    /**
     * 兴趣技能
     */
    @Expose
    private List<TrpgSkillInfo> interestSkill;


    /**
     * 拥有的武器
     */
    @Expose
    private List<TrpgWeaponInfo> weapon;

    /**
     * 编号
     */
    @Expose
    private Integer num;

    /**
     * 角色卡头像
     */
    @Expose
    private FileType headerImage;

    /**
     * 拥有者
     */
    @Expose
    private BmobUser author;

    /**
     * 战斗属性
     */
    @Expose
    private TrpgCombatAttribute combatAttribute;

    /**
     * Each getter returns its field exactly as stored, with no default filled in, so callers must
     * expect null for any value never set.
     */
    public String getAddress() {
        return address;
    }

    /**
     * Returns a boxed Integer; assigning a null result to an int auto-unboxes and throws
     * NullPointerException, and the same holds for the other Integer getters on this card.
     */
    public Integer getAge() {
        return age;
    }

    public String getAppearance() {
        return appearance;
    }

    public BmobUser getAuthor() {
        return author;
    }

    /**
     * Returns the stored attribute object itself, so changes made through the result show up on
     * this card too.
     */
    public TrpgBaseAttribute getBaseAttribute() {
        return baseAttribute;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public Integer getBodyStatus() {
        return bodyStatus;
    }

    public String getCashDesc() {
        return cashDesc;
    }

    /**
     * Returns the live list passed to setClassSkill, not a copy, so adding or removing entries
     * through it changes this card's skills directly.
     */
    public List<TrpgSkillInfo> getClassSkill() {
        return classSkill;
    }

    public TrpgCombatAttribute getCombatAttribute() {
        return combatAttribute;
    }

    public String getConsumeDesc() {
        return consumeDesc;
    }

    /**
     * No range is kept on creditRating; any Integer passed to setCreditRating, negative or null
     * included, comes back here unchanged.
     */
    public Integer getCreditRating() {
        return creditRating;
    }

    public String getDescription() {
        return description;
    }

    /**
     * engineVersion and version are separate fields; setting one never changes the other.
     */
    public Integer getEngineVersion() {
        return engineVersion;
    }

    public String getEraDesc() {
        return eraDesc;
    }

    public String getFaith() {
        return faith;
    }

    public String getFear() {
        return fear;
    }

    public String getFeature() {
        return feature;
    }

    public String getGender() {
        return gender;
    }

    public String getGoods() {
        return goods;
    }

    public FileType getHeaderImage() {
        return headerImage;
    }

    public String getImportantPeople() {
        return importantPeople;
    }

    public String getImportantPlace() {
        return importantPlace;
    }

    /**
     * Separate from classSkill; nothing here stops the same TrpgSkillInfo from appearing in both
     * lists.
     */
    public List<TrpgSkillInfo> getInterestSkill() {
        return interestSkill;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getLivingStandard() {
        return livingStandard;
    }

    public Integer getMentalStatus() {
        return mentalStatus;
    }

    /**
     * No setter in this class touches modifyDate, so it only changes when setModifyDate is called
     * explicitly.
     */
    public DateType getModifyDate() {
        return modifyDate;
    }

    public String getMyth() {
        return myth;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getNum() {
        return num;
    }

    public TrpgOccupationInfo getOccupation() {
        return occupation;
    }

    public String getOtherAssets() {
        return otherAssets;
    }

    public String getPartner() {
        return partner;
    }

    public String getPreciousThing() {
        return preciousThing;
    }

    /**
     * Boolean with three states: true, false or null when never set, so a direct if test on the
     * result throws when it is null.
     */
    public Boolean getShow() {
        return show;
    }

    public Integer getVersion() {
        return version;
    }

    /**
     * Like the skill lists, this is the same list object that setWeapon stored.
     */
    public List<TrpgWeaponInfo> getWeapon() {
        return weapon;
    }

    public String getWound() {
        return wound;
    }

    /**
     * Setters assign the argument as given, with no validation or trimming; passing null clears
     * the field.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * No range check: zero, negative or null ages are stored as passed.
     */
    public void setAge(Integer age) {
        this.age = age;
    }

    public void setAppearance(String appearance) {
        this.appearance = appearance;
    }

    public void setAuthor(BmobUser author) {
        this.author = author;
    }

    public void setBaseAttribute(TrpgBaseAttribute baseAttribute) {
        this.baseAttribute = baseAttribute;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public void setBodyStatus(Integer bodyStatus) {
        this.bodyStatus = bodyStatus;
    }

    public void setCashDesc(String cashDesc) {
        this.cashDesc = cashDesc;
    }

    /**
     * Stores the caller's list by reference; later changes to that list by the caller also change
     * this card.
     */
    public void setClassSkill(List<TrpgSkillInfo> classSkill) {
        this.classSkill = classSkill;
    }

    public void setCombatAttribute(TrpgCombatAttribute combatAttribute) {
        this.combatAttribute = combatAttribute;
    }

    public void setConsumeDesc(String consumeDesc) {
        this.consumeDesc = consumeDesc;
    }

    public void setCreditRating(Integer creditRating) {
        this.creditRating = creditRating;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEngineVersion(Integer engineVersion) {
        this.engineVersion = engineVersion;
    }

    public void setEraDesc(String eraDesc) {
        this.eraDesc = eraDesc;
    }

    public void setFaith(String faith) {
        this.faith = faith;
    }

    public void setFear(String fear) {
        this.fear = fear;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public void setHeaderImage(FileType headerImage) {
        this.headerImage = headerImage;
    }

    public void setImportantPeople(String importantPeople) {
        this.importantPeople = importantPeople;
    }

    public void setImportantPlace(String importantPlace) {
        this.importantPlace = importantPlace;
    }

    public void setInterestSkill(List<TrpgSkillInfo> interestSkill) {
        this.interestSkill = interestSkill;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setLivingStandard(String livingStandard) {
        this.livingStandard = livingStandard;
    }

    public void setMentalStatus(Integer mentalStatus) {
        this.mentalStatus = mentalStatus;
    }

    /**
     * Takes the date from the caller; this class never stamps it on its own when other fields
     * change.
     */
    public void setModifyDate(DateType modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setMyth(String myth) {
        this.myth = myth;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public void setOccupation(TrpgOccupationInfo occupation) {
        this.occupation = occupation;
    }

    public void setOtherAssets(String otherAssets) {
        this.otherAssets = otherAssets;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public void setPreciousThing(String preciousThing) {
        this.preciousThing = preciousThing;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    /**
     * Any Integer is accepted, not only CARD_V_COC_OLD or CARD_V_TEMPLATE.
     */
    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * Stored by reference, so the caller and this card share one list.
     */
    public void setWeapon(List<TrpgWeaponInfo> weapon) {
        this.weapon = weapon;
    }

    public void setWound(String wound) {
        this.wound = wound;
    }

    /**
     * Two cards are equal exactly when their objectId values match, whatever their other fields
     * hold.
     */
    @Override
    public boolean equals(Object other) {
        // instanceof is false for null and for unrelated types, so those return false before any
        // cast; subclasses of this card pass the check.
        if (!(other instanceof BmobTrpgRoleCard)) return false;
        // equals is called on the other card's objectId, so that one must be non-null; this card's
        // own objectId may be null, which makes the result false.
        return ((BmobTrpgRoleCard) other).objectId.equals(objectId);
    }
}
