/*
 * Extends BmobTrpgModuleChapter with collapseTips, extra and a long pageIndex, and treats two
 * instances as equal when their inherited objectId values are equal.
 */
package com.telvedex.mindlib.entity.help.trpg;

import com.telvedex.mindlib.entity.table.trpg.BmobTrpgModuleChapter;
import com.google.gson.annotations.Expose;

public class TrpgModuleChapterInfo extends BmobTrpgModuleChapter {
    @Expose
    private String collapseTips;// 收起时显示的提醒文字
    @Expose
    private String extra;
    /**
     * pageIndex is a primitive long, so it reads 0 until set.
     */
    @Expose
    private long pageIndex;

    @Override
    public boolean equals(Object o) {
        // Subclasses of this type also pass this check, while a plain BmobTrpgModuleChapter never
        // does.
        if (!(o instanceof TrpgModuleChapterInfo))
            return false;
        return ((TrpgModuleChapterInfo) o).objectId.equals(objectId);
    }

    public String getCollapseTips() {
        return collapseTips;
    }

    public String getExtra() {
        return extra;
    }

    public long getPageIndex() {
        return pageIndex;
    }

    public void setCollapseTips(String collapseTips) {
        this.collapseTips = collapseTips;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setPageIndex(long pageIndex) {
        this.pageIndex = pageIndex;
    }
}
