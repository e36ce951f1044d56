/*
 * Styles an FButton with one fixed look (accent colour, 3dp shadow, white text that is not forced
 * to capitals, small padding) from each of its three constructors. It can also carry a ButtonNode
 * whose display text becomes its label. The style is applied after the superclass constructor, so
 * it overrides any of these properties set through XML attributes.
 */
package com.telvedex.mindlib.gamecore.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.telvedex.mindlib.R;
import com.telvedex.mindlib.gamecore.bean.button.ButtonNode;
import com.telvedex.mindlib.utils.DisplayUtils;

import info.hoang8f.widget.FButton;
import lombok.Getter;

public class GameButton extends FButton {

    public GameButton(Context context) {
        super(context);
        applyDefaultStyle(context);
    }

    public GameButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDefaultStyle(context);
    }

    public GameButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDefaultStyle(context);
    }

    /**
     * 应用默认样式
     */
    private void applyDefaultStyle(Context context) {
        setButtonColor(ContextCompat.getColor(context, R.color.colorAccent));
        setShadowHeight(DisplayUtils.dpToPxInt(context, 3f));
        setTextColor(Color.WHITE);
        setAllCaps(false);
        // Padding is given in dp and converted for the device, so the 4dp by 2dp inset keeps the
        // same physical size on any screen density.
        int horizontal = DisplayUtils.dpToPxInt(context, 4f);
        int vertical = DisplayUtils.dpToPxInt(context, 2f);
        setFButtonPadding(horizontal, vertical, horizontal, vertical);
    }

    @Getter
    private ButtonNode buttonNode;

    /**
     * Stores the node and copies its text onto the label at this moment; the label is only
     * refreshed from the node when this is called again.
     */
    public void setButtonNode(@NonNull ButtonNode buttonNode) {
        this.buttonNode = buttonNode;
        this.setText(buttonNode.getShowText());
    }

}
