// Stand-in for MagicaSakura's TintEditText (com.bilibili:magicasakura), which no registry here
// serves: an AppCompatEditText whose android:textColor, when given as a colour resource, is
// resolved through ThemeUtils.
package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.bilibili.magicasakura.utils.ThemeUtils;

public class TintEditText extends AppCompatEditText implements Tintable {

    private int textColorId;

    public TintEditText(Context context) {
        super(context);
    }

    public TintEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readTextColor(attrs);
    }

    public TintEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readTextColor(attrs);
    }

    private void readTextColor(AttributeSet attrs) {
        if (attrs != null) {
            textColorId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "textColor", 0);
            tint();
        }
    }

    @Override
    public void tint() {
        if (textColorId != 0) {
            setTextColor(ThemeUtils.getColorById(getContext(), textColorId));
        }
    }
}
