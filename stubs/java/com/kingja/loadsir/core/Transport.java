// Stand-in for LoadSir's Transport (com.kingja.loadsir:loadsir), which no registry here serves:
// changes a status page's view, e.g. its text.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}
