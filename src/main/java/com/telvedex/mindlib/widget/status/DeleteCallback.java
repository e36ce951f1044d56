/*
 * Status page whose only customization is to supply the delete layout resource.
 */
package com.telvedex.mindlib.widget.status;

import com.telvedex.mindlib.R;

public class DeleteCallback extends ThemeStatusCallback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_layout_delete;
    }
}
