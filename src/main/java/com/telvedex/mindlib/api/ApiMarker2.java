/*
 * Declares an empty marker interface with no methods or constants.
 */
package com.telvedex.mindlib.api;

public interface ApiMarker2 {
}
