/*
 * A child node holding text and its styling: the content, four style flags, background and font
 * colors, a font size, and a separate showText. Both constructors set TYPE_TEXT. The no-arg
 * constructor passes an empty string, so a freshly built instance never has null content, while
 * showText stays null until it is set. The flags default to false and the numeric fields to 0.
 */
package com.telvedex.mindlib.gamecore.bean.node;

import androidx.annotation.ColorInt;

import com.google.gson.annotations.Expose;

/**
 * Represents a node containing a displayed text
 */
public class TextNode extends GameChildNode {

    @Expose
    protected String content;        // 文字内容
    @Expose
    protected boolean bold;          // 是否粗体
    @Expose
    protected boolean italic;        // 是否斜体
    @Expose
    protected boolean underline;     // 是否下划线
    @Expose
    protected boolean strikethrough; // 是否删除线

    /**
     * ColorInt marks these ints as packed ARGB colors for Android lint checks only and changes
     * nothing at runtime. Left unset, both colors are 0, which in ARGB is fully transparent black.
     */
    @Expose
    @ColorInt
    protected int bgColor;    // 背景颜色
    @Expose
    @ColorInt
    protected int fontColor;  // 字体颜色
    /**
     * No unit is defined here, and an unset font size stays 0.
     */
    @Expose
    protected int fontSize;
    /**
     * Kept apart from content. This class never derives one from the other.
     */
    @Expose
    protected String showText;

    /**
     * Delegates to TextNode(String) so the type tag is set in only one place.
     */
    public TextNode() {
        this("");
    }

    public int getBgColor() {
        return bgColor;
    }

    public String getContent() {
        return content;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getShowText() {
        return showText;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean isStrikethrough() {
        return strikethrough;
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public void setStrikethrough(boolean strikethrough) {
        this.strikethrough = strikethrough;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    /**
     * The content is stored as given, so passing null here leaves the content null.
     */
    public TextNode(String content) {
        type = TYPE_TEXT;
        this.content = content;
    }
}
