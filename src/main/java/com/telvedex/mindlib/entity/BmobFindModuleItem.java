/*
 * Holds one entry of a module, mapped through Gson: a title, subtitle, icon, background, scheme,
 * index, priority, visibility flag, and a link to its module. The type parameter sets how the
 * module is represented, and equality rests on objectId alone.
 */
package com.telvedex.mindlib.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BmobFindModuleItem<ModuleType> extends BmobObject {

    @Expose
    private String title;
    @Expose
    private String subTitle;
    @Expose
    private String icon;
    @Expose
    private String background;
    @Expose
    private String scheme;

    /**
     * index and priority are both Integers and may be null. This class neither sorts by them nor
     * checks their range.
     */
    @Expose
    private Integer index;
    @Expose
    private Integer priority;
    @Expose
    private Boolean show;

    /**
     * The explicit key module matches the field name, which keeps the JSON key fixed even if the
     * field is renamed.
     */
    @Expose
    @SerializedName("module")
    private ModuleType module;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public ModuleType getModule() {
        return module;
    }

    public void setModule(ModuleType module) {
        this.module = module;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Two items with the same objectId are equal, whatever their module type or title.
     */
    @Override
    public boolean equals(Object o) {
        if(!(o instanceof BmobFindModuleItem)) {
            return false;
        }

        return ((BmobFindModuleItem) o).objectId.equals(objectId);
    }
}
