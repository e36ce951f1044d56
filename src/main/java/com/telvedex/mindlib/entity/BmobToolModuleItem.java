/*
 * Holds one tool entry: icon, title, scheme, index, an owning module of a caller-chosen type,
 * priority and a show flag. Equality uses objectId only.
 */
package com.telvedex.mindlib.entity;

import com.google.gson.annotations.Expose;

public class BmobToolModuleItem<ModuleType> extends BmobObject {
    @Expose
    private String icon;
    @Expose
    private String title;
    @Expose
    private String scheme;
    @Expose
    private Integer index;
    @Expose
    private ModuleType module;
    @Expose
    private Integer priority;
    @Expose
    private Boolean show;

    public BmobToolModuleItem() {

    }

    /**
     * Fills only icon, scheme and title. Index, module, priority and show stay null.
     */
    public BmobToolModuleItem(String icon, String scheme, String title) {
        this.icon = icon;
        this.scheme = scheme;
        this.title = title;
    }

    /**
     * Accepts any BmobToolModuleItem whatever its ModuleType, and compares objectId strings. The
     * argument's objectId must be non-null, or a NullPointerException is thrown.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BmobToolModuleItem))
            return false;

        return ((BmobToolModuleItem) o).objectId.equals(this.objectId);
    }

    public String getIcon() {
        return icon;
    }

    public Integer getIndex() {
        return index;
    }

    public ModuleType getModule() {
        return module;
    }

    public Integer getPriority() {
        return priority;
    }

    public String getScheme() {
        return scheme;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Named like a primitive test but returns a wrapper Boolean, which is null when unset. A
     * caller unboxing it in a condition gets a NullPointerException in that case.
     */
    public Boolean isShow() {
        return show;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setModule(ModuleType module) {
        this.module = module;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
