package com.telvedex.mindlib.service;

import com.telvedex.mindlib.entity.help.FuncMsgDataResult;
import com.telvedex.mindlib.entity.help.message.QueryMessageInfo;
import com.google.gson.reflect.TypeToken;

/**
 * The service argument is never read; getType() yields FuncMsgDataResult<QueryMessageInfo> for
 * Gson.
 */
class QueryMessageResultType extends TypeToken<FuncMsgDataResult<QueryMessageInfo>> {
    // Intentionally empty. This subclass captures a generic superclass via TypeToken so
    // Gson can deserialize QueryMessageInfo without type erasure.
    QueryMessageResultType(QueryMessageServiceV2 service) {}
}
