/*
 * A singleton comparator that delegates to DiagnosticsStore.compareEvents, so sorting with
 * INSTANCE uses the store's event order.
 */
package com.telvedex.mindlib.diagnostics;

import java.util.Comparator;

import org.json.JSONObject;

public final class JsonObjectComparator implements Comparator<JSONObject> {
    public static final JsonObjectComparator INSTANCE = new JsonObjectComparator();

    private JsonObjectComparator() {
    }

    @Override
    public int compare(JSONObject left, JSONObject right) {
        return DiagnosticsStore.compareEvents(left, right);
    }
}
