/*
 * Receives a PageStatus change for the page at an adapter position.
 */
package com.telvedex.mindlib.rn.callbacks;

import com.telvedex.mindlib.rn.enums.PageStatus;

public interface PageStatusCallback {

    void onStatusChanged(int adapterPosition, PageStatus status);

}
