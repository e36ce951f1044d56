/*
 * Menu entry that shows an icon and a title. All constructors chain to the three-argument one,
 * which inflates the layout and fills both views from the TrpgMenuItemView XML attributes.
 */
package com.telvedex.mindlib.widget.trpg;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvedex.mindlib.R;

public class TrpgMenuItemView extends FrameLayout {
    private ImageView icon;
    private TextView title;

    public TrpgMenuItemView(@NonNull Context context) {
        this(context, null);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.content_trpg_menu_item_view, this);
        icon = findViewById(R.id.iv_trpg_menu_item_icon);
        title = findViewById(R.id.text_trpg_menu_item_title);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TrpgMenuItemView, defStyleAttr, 0);
        // Without the icon attribute, the default user drawable is shown. Without the title
        // attribute, getText returns null and the title is left empty.
        icon.setImageResource(typedArray.getResourceId(R.styleable.TrpgMenuItemView_menuItemIcon,
                R.drawable.item_trpg_menu_user_res));
        title.setText(typedArray.getText(R.styleable.TrpgMenuItemView_menuItemTitle));
        // Recycled after both reads.
        typedArray.recycle();
    }

    public TrpgMenuItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrpgMenuItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }
}
