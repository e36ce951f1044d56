/*
 * Holds a user account: login and contact data with verification flags, progress counters, header
 * image, role type, profile text, official name and tags, follow counts, and moderation flags for
 * bans and muting. Equality depends only on objectId. getHeaderImage is the one accessor with
 * logic. It passes the stored image URL through ImageUrlUtils.rewriteCdnUrl and returns a
 * rewritten copy when that changes the URL, leaving the stored field untouched.
 */
package com.telvedex.mindlib.entity;

import com.telvedex.mindlib.entity.bmob.DateType;
import com.telvedex.mindlib.entity.bmob.FileType;
import com.telvedex.mindlib.entity.bmob.RelationType;
import com.telvedex.mindlib.utils.ImageUrlUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BmobUser extends BmobObject {
    /**
     * Values for type, from ordinary users at 0 to TYPE_SUPER_MANAGER at 4. The field is a wrapper
     * and may also be null.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_OFFICAL = 1;
    public static final int TYPE_MANAGER = 2;
    public static final int TYPE_ADVANCED_MANAGER = 3;
    public static final int TYPE_SUPER_MANAGER = 4;

    @Expose
    private String username;
    @Expose
    private String nickname;
    @Expose
    private String mobilePhoneNumber;
    /**
     * The JSON key is mobilePhoneNumberVerified while the Java field is shorter. Renaming the
     * field leaves the JSON unchanged, but editing the annotation value changes the key Gson reads
     * and writes.
     */
    @Expose
    @SerializedName("mobilePhoneNumberVerified")
    private Boolean mobilePhoneVerified;
    @Expose
    private Integer experience;
    @Expose
    private Integer coin;
    /**
     * The annotation repeats the field name, which fixes the JSON key so that renaming the field
     * later would not alter it.
     */
    @Expose
    @SerializedName("headerImage")
    private FileType headerImage;
    @Expose
    private Boolean initJMessage;
    @Expose
    private Integer level;
    @Expose
    private String sessionToken;
    @Expose
    private String email;
    @Expose
    private Boolean emailVerified;
    @Expose
    private String gender;
    @Expose
    private Integer type;
    @Expose
    private RelationType tags;
    @Expose
    private Integer num;
    @Expose
    private String password;
    @Expose
    private String words;
    @Expose
    private String originWords;
    @Expose
    private String officalName;
    @Expose
    private BmobUserTag officalTag;
    @Expose
    private Integer tagMode;
    @Expose
    private Integer followCount;
    @Expose
    private Integer followerCount;
    @Expose
    private Boolean cancelled;
    /**
     * 被封禁，0：正常；1：封禁；
     */
    @Expose
    private Boolean abandon;
    /**
     * 被禁言，0：正常；1：禁言；
     */
    @Expose
    private Boolean silent;
    /**
     * 解禁日期
     */
    @Expose
    private DateType silentRestore;
    @Expose
    private Integer devotion;
    @Expose
    private BmobUserTag currentTag;

    /**
     * Two copies of the same account with different loaded fields compare equal, because only
     * objectId is checked. The argument's objectId must be non-null, or a NullPointerException is
     * thrown.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BmobUser))
            return false;

        return ((BmobUser) o).objectId.equals(this.objectId);
    }

    public Boolean getAbandon() {
        return abandon;
    }

    public Boolean getCancelled() {
        return cancelled;
    }

    public Integer getCoin() {
        return coin;
    }

    public BmobUserTag getCurrentTag() {
        return currentTag;
    }

    public Integer getDevotion() {
        return devotion;
    }

    public String getEmail() {
        return email;
    }

    public Boolean getEmailVerified() {
        return emailVerified;
    }

    public Integer getExperience() {
        return experience;
    }

    public Integer getFollowCount() {
        return followCount;
    }

    public Integer getFollowerCount() {
        return followerCount;
    }

    public String getGender() {
        return gender;
    }

    public FileType getHeaderImage() {
        // Set only when headerImage exists. A null image skips the rewrite, and the method then
        // returns null.
        String originalUrl = null;
        if (headerImage != null) {
            originalUrl = headerImage.getUrl();
            // The stored URL, which may itself be null, is handed to rewriteCdnUrl. The stored
            // FileType is not modified here.
            String rewriteUrl = ImageUrlUtils.rewriteCdnUrl(originalUrl);
            // A copy is made only for a non-null result that differs from the stored URL. Example:
            // if the helper returns the input string unchanged, equals is true and the stored
            // object is returned. If it returns any different string, a new FileType carries that
            // string.
            if (rewriteUrl != null && !rewriteUrl.equals(originalUrl)) {
                // Builds the copy from the rewritten URL and the stored filename, then copies type
                // and group so they match the stored image.
                FileType fileType = new FileType(rewriteUrl, headerImage.getFilename());
                fileType.setType(headerImage.getType());
                fileType.setGroup(headerImage.getGroup());
                // Each call that rewrites builds a fresh object, so comparing results by reference
                // across calls shows different instances.
                return fileType;
            }
        }
        // Also reached when the helper returns null or the same URL, so the stored image is
        // returned as is.
        return headerImage;
    }

    public Boolean getInitJMessage() {
        return initJMessage;
    }

    public Integer getLevel() {
        return level;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public Boolean getMobilePhoneVerified() {
        return mobilePhoneVerified;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getNum() {
        return num;
    }

    public String getOfficalName() {
        return officalName;
    }

    public BmobUserTag getOfficalTag() {
        return officalTag;
    }

    public String getOriginWords() {
        return originWords;
    }

    public String getPassword() {
        return password;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public Boolean getSilent() {
        return silent;
    }

    /**
     * Date the mute ends. Nothing here clears silent once that date passes.
     */
    public DateType getSilentRestore() {
        return silentRestore;
    }

    public Integer getTagMode() {
        return tagMode;
    }

    public RelationType getTags() {
        return tags;
    }

    public Integer getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public String getWords() {
        return words;
    }

    public void setAbandon(Boolean abandon) {
        this.abandon = abandon;
    }

    public void setCancelled(Boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setCoin(Integer coin) {
        this.coin = coin;
    }

    public void setCurrentTag(BmobUserTag currentTag) {
        this.currentTag = currentTag;
    }

    public void setDevotion(Integer devotion) {
        this.devotion = devotion;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailVerified(Boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public void setExperience(Integer experience) {
        this.experience = experience;
    }

    public void setFollowCount(Integer followCount) {
        this.followCount = followCount;
    }

    public void setFollowerCount(Integer followerCount) {
        this.followerCount = followerCount;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Stores the image as given; the rewrite happens on each read in getHeaderImage. A set
     * followed by a get can therefore return a different object. Gson, which reads the field
     * directly, writes the unrewritten URL.
     */
    public void setHeaderImage(FileType headerImage) {
        this.headerImage = headerImage;
    }

    public void setInitJMessage(Boolean initJMessage) {
        this.initJMessage = initJMessage;
    }

    public void setLevel(Integer level) {
        this.level = level;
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

    public void setNum(Integer num) {
        this.num = num;
    }

    public void setOfficalName(String officalName) {
        this.officalName = officalName;
    }

    public void setOfficalTag(BmobUserTag officalTag) {
        this.officalTag = officalTag;
    }

    public void setOriginWords(String originWords) {
        this.originWords = originWords;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setSilent(Boolean silent) {
        this.silent = silent;
    }

    public void setSilentRestore(DateType silentRestore) {
        this.silentRestore = silentRestore;
    }

    public void setTagMode(Integer tagMode) {
        this.tagMode = tagMode;
    }

    public void setTags(RelationType tags) {
        this.tags = tags;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
