/*
 * Lets a seek bar listener implement only onProgressChanged, because the start and stop tracking
 * callbacks already have empty bodies here.
 */
package com.telvedex.mindlib.widget.seekbar;

import android.widget.SeekBar;

public abstract class SeekBarAdapter implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public abstract void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
