/*
 * Describes how a permission dialog looks. The style type is chosen at construction; text sizes
 * and colors, background color, corner radius, padding, margin, spacing and an item count round
 * out the settings. Only the style is set from outside; every other field keeps its default and is
 * read through a getter.
 */
package com.zyq.easypermission.style;

/**
 * 配置对话框样式
 */

public class StyleConfig {

    public enum StyleType {
        STYLE_DEFAULT,
        STYLE_CUSTOM
    }

    private StyleType style = StyleType.STYLE_DEFAULT;//权限对话框的样式，默认样式

    private int itemCount = 3;

    private int titleSize = 16;//标题的大小
    private int messageSize = 14;//消息的大小

    /**
     * Colors are kept as #RRGGBB strings, and callers parse them.
     */
    private String titleColor = "#333333";//标题的颜色
    private String messageColor = "#333333";//消息的颜色

    private String backgroundColor = "#FFFFFF";//对话框背景颜色

    private int cornerRadius = 8;//对话框圆角
    private int paddingVertical = 6;//对话框上下padding
    private int margin = 10;//对话框边缘margin
    private int spacing = 10;//消息间距

    public String getBackgroundColor() {
        return backgroundColor;
    }


    public int getPaddingVertical() {
        return paddingVertical;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public String getMessageColor() {
        return messageColor;
    }

    public int getMessageSize() {
        return messageSize;
    }

    /**
     * Passing null leaves style null instead of falling back to STYLE_DEFAULT, because this
     * assignment replaces the field's initial value.
     */
    public StyleConfig(StyleType style) {
        this.style = style;
    }

    public int getMargin() {
        return margin;
    }

    public StyleType getStyle() {
        return style;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getTitleSize() {
        return titleSize;
    }


    public int getSpacing() {
        return spacing;
    }
}
