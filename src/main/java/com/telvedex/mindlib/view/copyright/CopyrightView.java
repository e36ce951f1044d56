package com.telvedex.mindlib.view.copyright;

import android.content.Context;

import com.telvedex.mindlib.entity.table.BmobCopyright;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

public interface CopyrightView extends Destroyable {
    void showCopyrights(Context context, List<BmobCopyright> copyrights);
    /**
     * Takes no list. The empty state has its own entry point beside showCopyrights.
     */
    void showCopyrightEmpty(Context context);
}
