/*
 * Gson data holder for user-profile changes and lookups, bundling the acting user, a target user,
 * profile fields, contact and password fields, and change selectors. A caller sets only what a
 * request needs. Boxed fields left unset stay null and Gson omits them by default, so one class
 * serves many request shapes.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.telvedex.mindlib.entity.bmob.FileType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 更新用户数据的字段
 */
public class UserInfoType extends BasePostType {

    /**
     * These values are meant for the field member, but field is a boxed Integer, so nothing stops
     * other numbers from being set.
     */
    public static final int FIELD_NICKNAME = 100;
    public static final int FIELD_GENDER = 200;
    public static final int FIELD_WORDS = 300;
    public static final int FIELD_AVATAR = 400;

    @Expose private String userId;
    /**
     * targetUserId and targetUsername are kept separate from userId, so a request can carry two
     * user references at once.
     */
    @Expose private String targetUserId;
    @Expose private String targetUsername;

    /**
     * silent, mobilePhoneVerified and abandon are boxed Booleans, so unset means null rather than
     * false, and Gson leaves them out of the JSON by default.
     */
    @Expose private Boolean silent;
    @Expose private String nickname;
    @Expose private String gender;
    @Expose private String words;


    /**
     * The serialized name equals the field name, so the JSON key is headerImage either way.
     */
    @SerializedName("headerImage")
    @Expose private FileType headerImage;

    // 邮箱
    @Expose private String email;
    // 设置的新密码
    @Expose private String password;
    // 验证码
    @Expose private String code;
    // 手机号
    @Expose private String mobilePhoneNumber;
    // 手机号是否已验证
    @SerializedName("mobilePhoneNumberVerified")
    @Expose private Boolean mobilePhoneVerified;
    // 是否废弃
    @Expose private Boolean abandon;

    // 修改类型
    @Expose private Integer type;

    // 修改字段 100:昵称 200:性别 300:个性签名 400:头像
    @Expose private Integer field;


    // GETTERS ------------------------------------
    public Boolean getAbandon() {
        return abandon;
    }

    public String getCode() {
        return code;
    }

    public String getEmail() {
        return email;
    }

    public Integer getField() {
        return field;
    }

    public String getGender() {
        return gender;
    }

    public FileType getHeaderImage() {
        return headerImage;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    /**
     * This flag is read and written in JSON under the key mobilePhoneNumberVerified, not
     * mobilePhoneVerified.
     */
    public Boolean getMobilePhoneVerified() {
        return mobilePhoneVerified;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPassword() {
        return password;
    }

    public Boolean getSilent() {
        return silent;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getTargetUsername() {
        return targetUsername;
    }

    /**
     * type is an unrestricted Integer, and this class defines no constants for it.
     */
    public Integer getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getWords() {
        return words;
    }

    // SETTERS ------------------------------------

    public void setAbandon(Boolean abandon) {
        this.abandon = abandon;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setField(Integer field) {
        this.field = field;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeaderImage(FileType headerImage) {
        this.headerImage = headerImage;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public void setMobilePhoneVerified(Boolean mobilePhoneVerified) {
        this.mobilePhoneVerified = mobilePhoneVerified;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSilent(Boolean silent) {
        this.silent = silent;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setTargetUsername(String targetUsername) {
        this.targetUsername = targetUsername;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public UserInfoType() {

    }

    /**
     * Sets only userId; every other field stays null.
     */
    public UserInfoType(String userId) {
        this.userId = userId;
    }
}
