/*
 * Carries the exposed fields of one recommendation, such as titles, texts, action and setting
 * URLs, line limits and show flags, and makes them Parcelable for Android. writeToParcel writes
 * the sixteen fields in a fixed order, and the Parcel constructor reads them back in that same
 * order, with CREATOR calling that constructor when the system rebuilds an instance. Booleans
 * travel as ints, 1 for true and 0 for false.
 */
package com.telvedex.mindlib.entity.help.rec;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class RecommendContent implements Parcelable {
    @Expose
    private int recommendType;
    @Expose
    private boolean show;
    @Expose
    private String dialogTitle;
    @Expose
    private String title;
    @Expose
    private String description;
    @Expose
    private String headerImageUrl;
    @Expose
    private String extra;
    @Expose
    private String tag;
    @Expose
    private String actionText;
    @Expose
    private String actionUrl;
    @Expose
    private String cancelText;
    /**
     * maxTitleLine and maxDescLine are stored as given; no range is checked here, and they stay 0
     * when never set.
     */
    @Expose
    private int maxTitleLine;
    @Expose
    private int maxDescLine;
    @Expose
    private boolean showCloseIcon;
    @Expose
    private boolean showSettingIcon;
    @Expose
    private String settingUrl;

    /**
     * The public no-argument constructor leaves every field at its Java default and gives callers
     * an instance to fill through setters.
     */
    public RecommendContent() {
    }

    public String getActionText() {
        return actionText;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getCancelText() {
        return cancelText;
    }

    public String getDescription() {
        return description;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public String getExtra() {
        return extra;
    }

    public String getHeaderImageUrl() {
        return headerImageUrl;
    }

    public int getMaxDescLine() {
        return maxDescLine;
    }

    public int getMaxTitleLine() {
        return maxTitleLine;
    }

    public int getRecommendType() {
        return recommendType;
    }

    public String getSettingUrl() {
        return settingUrl;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShow() {
        return show;
    }

    public boolean isShowCloseIcon() {
        return showCloseIcon;
    }

    public boolean isShowSettingIcon() {
        return showSettingIcon;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setHeaderImageUrl(String headerImageUrl) {
        this.headerImageUrl = headerImageUrl;
    }

    public void setMaxDescLine(int maxDescLine) {
        this.maxDescLine = maxDescLine;
    }

    public void setMaxTitleLine(int maxTitleLine) {
        this.maxTitleLine = maxTitleLine;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    public void setSettingUrl(String settingUrl) {
        this.settingUrl = settingUrl;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setShowCloseIcon(boolean showCloseIcon) {
        this.showCloseIcon = showCloseIcon;
    }

    public void setShowSettingIcon(boolean showSettingIcon) {
        this.showSettingIcon = showSettingIcon;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns 0 because no field is a file descriptor, so the parcel needs no special content
     * flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format: each writeInt or writeString must match the read at
     * the same position in the Parcel constructor, or every later field is read from the wrong
     * slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.recommendType);
        // A boolean is written as 1 or 0; the reader treats only 1 as true.
        dest.writeInt(this.show ? 1 : 0);
        dest.writeString(this.dialogTitle);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.headerImageUrl);
        dest.writeString(this.extra);
        dest.writeString(this.tag);
        dest.writeString(this.actionText);
        dest.writeString(this.actionUrl);
        dest.writeString(this.cancelText);
        dest.writeInt(this.maxTitleLine);
        dest.writeInt(this.maxDescLine);
        dest.writeInt(this.showCloseIcon ? 1 : 0);
        dest.writeInt(this.showSettingIcon ? 1 : 0);
        dest.writeString(this.settingUrl);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reordering, adding or removing a
     * field here without the same change there shifts every following value.
     */
    protected RecommendContent(Parcel in) {
        this.recommendType = in.readInt();
        // Any int other than 1 becomes false, so a stored 0 round-trips to false.
        this.show = in.readInt() == 1;
        this.dialogTitle = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.headerImageUrl = in.readString();
        this.extra = in.readString();
        this.tag = in.readString();
        this.actionText = in.readString();
        this.actionUrl = in.readString();
        this.cancelText = in.readString();
        this.maxTitleLine = in.readInt();
        this.maxDescLine = in.readInt();
        this.showCloseIcon = in.readInt() == 1;
        this.showSettingIcon = in.readInt() == 1;
        this.settingUrl = in.readString();
    }

    /**
     * CREATOR is the static factory Android looks up to unmarshal this class; createFromParcel
     * delegates to the protected Parcel constructor and newArray allocates an array of nulls of
     * the requested size.
     */
    public static final Parcelable.Creator<RecommendContent> CREATOR = new Parcelable.Creator<RecommendContent>() {
        @Override
        public RecommendContent createFromParcel(Parcel source) {
            return new RecommendContent(source);
        }

        @Override
        public RecommendContent[] newArray(int size) {
            return new RecommendContent[size];
        }
    };
}
