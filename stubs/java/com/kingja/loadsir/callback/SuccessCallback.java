// Stand-in for LoadSir's SuccessCallback (com.kingja.loadsir:loadsir), which no registry here
// serves: the state that shows the registered view itself.
package com.kingja.loadsir.callback;

import android.view.View;

public class SuccessCallback extends Callback {

    public SuccessCallback(View content) {
        rootView = content;
    }

    @Override
    protected int onCreateView() {
        return 0;
    }
}
