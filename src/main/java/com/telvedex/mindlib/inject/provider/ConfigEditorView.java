/*
 * Contract for editing configuration entries: compare an image config with an older one under a
 * conflict flag, merge text configs, and set name, image config and index before saving or
 * resetting.
 */
package com.telvedex.mindlib.inject.provider;

import com.telvedex.mindlib.entity.table.BmobImageConfig;
import com.telvedex.mindlib.entity.table.BmobTextConfig;

public interface ConfigEditorView {

    void compareImageConfig(BmobImageConfig config, BmobImageConfig old, boolean hasConflict);

    /**
     * Arguments interleave configs and ints: new config, an int, an older config, then an int
     * conflict value.
     */
    void mergeTextConfig(BmobTextConfig config, int old, BmobTextConfig old2, int conflicted);

    void saveConfig();

    void setConfigName(String name);

    void setImageConfig(BmobImageConfig config);

    void setConfigIndex(int index);

    void resetConfig();
}
