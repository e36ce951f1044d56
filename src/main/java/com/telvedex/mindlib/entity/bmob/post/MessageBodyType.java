/*
 * Extends PostBodyType with message-query fields for read status, message type, count mode and a
 * count of read messages. The status and count-type codes are declared as constants here.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.google.gson.annotations.Expose;

/**
 * 消息请求主体类型
 */
public class MessageBodyType extends PostBodyType {
    /**
     * These are candidate codes for status: 1 for read, 2 for unread and 3 for all. The field is a
     * nullable Integer, and setStatus does not restrict it to these values.
     */
    public static final int STATUS_READ = 1; // 已读
    public static final int STATUS_UNREAD = 2; // 未读
    public static final int STATUS_ALL = 3; // 全部

    /**
     * These are candidate codes for countType: 1 for the default count and 2 for a count grouped
     * by category.
     */
    public static final int COUNT_TYPE_DEFAULT = 1; // 默认
    public static final int COUNT_TYPE_GROUP= 2; // 分类

    @Expose private Integer status;
    @Expose private Integer messageType;
    @Expose private Integer countType;
    /**
     * readedCount is an Integer carried as given. No method here computes or updates it.
     */
    @Expose private Integer readedCount;

    public Integer getCountType() {
        return countType;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public Integer getReadedCount() {
        return readedCount;
    }

    public Integer getStatus() {
        return status;
    }

    public void setCountType(Integer countType) {
        this.countType = countType;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public void setReadedCount(Integer readedCount) {
        this.readedCount = readedCount;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
