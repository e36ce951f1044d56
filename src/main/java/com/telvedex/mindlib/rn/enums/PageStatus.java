package com.telvedex.mindlib.rn.enums;

/**
 * Display states for a page; each constant carries its meaning as a trailing comment.
 */
public enum  PageStatus {
    DEFAULT,        // 默认
    SUCCESS,        // 成功
    EMPTY,          // 为空
    LOADING,        // 加载中
    ERROR,          // 错误
    NOT_LOGIN,      // 未登录
    DELETE,         // 删除
    NO_PERMISSION,  // 无权限
    REVIEW;         // 待审核
}
