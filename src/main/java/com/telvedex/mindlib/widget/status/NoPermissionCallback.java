/*
 * Status page whose only customization is to supply the no-permission layout resource.
 */
package com.telvedex.mindlib.widget.status;

import com.telvedex.mindlib.R;

public class NoPermissionCallback extends ThemeStatusCallback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_layout_no_permission;
    }
}
