/*
 * Lets callers get a screen's toolbar and ask whether theming applies.
 */
package com.telvedex.mindlib.activity.base;

import androidx.appcompat.widget.Toolbar;

public interface ToolbarHost {
    Toolbar getToolbar();
    boolean supportsTheme();
}
