/*
 * Mutable bag of four public strings, each null until assigned.
 */
package com.telvedex.mindlib.data.trpg;

public class TextBundle {
    public String title;
    public String subtitle;
    public String body;
    public String footer;
}
