/*
 * Groups a named list of TrpgFilterType entries, with a groupName and a nullable groupType, all
 * exposed to Gson.
 */
package com.telvedex.mindlib.entity.help.trpg;

import com.google.gson.annotations.Expose;

import java.util.List;

public class TrpgFilterGroup {
    @Expose
    private List<TrpgFilterType> filterTypes;
    @Expose
    private String groupName;
    @Expose
    private Integer groupType;

    public TrpgFilterGroup() {
    }

    public List<TrpgFilterType> getFilterTypes() {
        return filterTypes;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * The list is stored as passed, so later changes to it by the caller show through here.
     */
    public void setFilterTypes(List<TrpgFilterType> filterTypes) {
        this.filterTypes = filterTypes;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
