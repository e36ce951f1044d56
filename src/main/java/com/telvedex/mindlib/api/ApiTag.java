package com.telvedex.mindlib.api;

/**
 * <h2>API 标签类</h2>
 */
public interface ApiTag {
}
