package com.telvedex.mindlib.component.copyright;

import com.telvedex.mindlib.activity.copyright.CopyrightListActivity;

/**
 * 版权列表 Component
 */
public interface CopyrightListComponent {

    /**
     * Sets the activity's list presenter; call it before the activity uses that field.
     */
    void inject(CopyrightListActivity copyrightListActivity);

}
