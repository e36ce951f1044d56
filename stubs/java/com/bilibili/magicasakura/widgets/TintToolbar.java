// Stand-in for MagicaSakura's TintToolbar (com.bilibili:magicasakura), which no registry here
// serves. The app themes it itself (AppThemeHelper.applyToolbarTheme); it must extend Toolbar
// directly, as the app reads Toolbar's fields through getSuperclass().
package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

public class TintToolbar extends Toolbar {

    public TintToolbar(Context context) {
        super(context);
    }

    public TintToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
