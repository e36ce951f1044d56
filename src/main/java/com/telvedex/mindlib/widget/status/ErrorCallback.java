/*
 * Status page whose only customization is to supply the error layout resource.
 */
package com.telvedex.mindlib.widget.status;

import com.telvedex.mindlib.R;

public class ErrorCallback extends ThemeStatusCallback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_layout_error;
    }
}
