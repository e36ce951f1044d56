/*
 * Integer constants 1 to 3 identifying dialog click outcomes.
 */
package com.telvedex.mindlib.utils.ui;

public interface DialogClickButtonType {
    int SURE = 1;

    int CANCEL = 2;

    int CANCEL_OUTSIDE = 3;
}
