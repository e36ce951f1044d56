// Stand-in for MagicaSakura's TintCheckBox (com.bilibili:magicasakura), which no registry here serves:
// an AppCompatCheckBox whose text colour is a colour id resolved through ThemeUtils.
package com.bilibili.magicasakura.widgets;

import android.content.Context;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.bilibili.magicasakura.utils.ThemeUtils;

public class TintCheckBox extends AppCompatCheckBox implements Tintable {

    private int textColorId;

    public TintCheckBox(Context context) {
        super(context);
    }

    public void setTextColorById(int colorId) {
        textColorId = colorId;
        setTextColor(ThemeUtils.getColorById(getContext(), colorId));
    }

    @Override
    public void tint() {
        if (textColorId != 0) {
            setTextColor(ThemeUtils.getColorById(getContext(), textColorId));
        }
    }
}
