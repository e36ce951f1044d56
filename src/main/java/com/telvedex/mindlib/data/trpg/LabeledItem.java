/*
 * Immutable triple of label, value and rank; all three fields are public and final and are set
 * only by the constructor.
 */
package com.telvedex.mindlib.data.trpg;

public class LabeledItem {
    public final String label;
    public final String value;
    public final int rank;

    public LabeledItem(String label, String value, int rank) {
        this.label = label;
        this.value = value;
        this.rank = rank;
    }
}
