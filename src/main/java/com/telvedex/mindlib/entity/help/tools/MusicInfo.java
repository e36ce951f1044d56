/*
 * Extends BmobMusic with an exposed extra string, and makes two MusicInfo objects equal when their
 * inherited objectId values are equal.
 */
package com.telvedex.mindlib.entity.help.tools;

import com.telvedex.mindlib.entity.table.tools.BmobMusic;
import com.google.gson.annotations.Expose;

public class MusicInfo extends BmobMusic {
    @Expose
    private String extra;

    @Override
    public boolean equals(Object o) {
        // Any other type, including a plain BmobMusic, is unequal.
        if (!(o instanceof MusicInfo))
            return false;
        return ((MusicInfo) o).objectId.equals(objectId);
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
