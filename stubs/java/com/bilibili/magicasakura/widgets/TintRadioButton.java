// Stand-in for MagicaSakura's TintRadioButton (com.bilibili:magicasakura), which no registry here serves:
// an AppCompatRadioButton whose text colour is a colour id resolved through ThemeUtils.
package com.bilibili.magicasakura.widgets;

import android.content.Context;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.bilibili.magicasakura.utils.ThemeUtils;

public class TintRadioButton extends AppCompatRadioButton implements Tintable {

    private int textColorId;

    public TintRadioButton(Context context) {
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
