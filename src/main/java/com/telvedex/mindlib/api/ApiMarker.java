package com.telvedex.mindlib.api;

/**
 * <h2>API 标记类</h2>
 */
public interface ApiMarker {

}
