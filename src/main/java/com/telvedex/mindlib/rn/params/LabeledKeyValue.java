/*
 * Holds a key with an optional value and label; all three fields are final, so an instance never
 * changes after construction.
 */
package com.telvedex.mindlib.rn.params;

/**
 * 键值对对象
 */
public class LabeledKeyValue {

    private final String key;
    private final String value;
    private final String label;


    /**
     * Key-only form, so getValue and getLabel return null.
     */
    public LabeledKeyValue(String key) {
        this.key = key;
        this.value = null;
        this.label = null;
    }

    public LabeledKeyValue(String key, String value, String label) {
        this.key = key;
        this.value = value;
        this.label = label;
    }


    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

}
