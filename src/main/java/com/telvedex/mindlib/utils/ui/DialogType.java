/*
 * Integer constants 1 to 9, each identifying one kind of dialog.
 */
package com.telvedex.mindlib.utils.ui;

public interface DialogType {
    int MESSAGE = 1;

    int CONFIRM = 2;

    int SINGLE_CHOICE = 3;

    int LIST_OPTION = 4;

    int INPUT = 5;

    int COLOR_PICKER = 6;

    int SCORE = 7;

    int REWARD = 8;

    int LOADING = 9;
}
