/*
 * Supplies an RxJava map function that parses the JSON string in a FuncResult's result into a
 * FuncMsgResult using the shared Gson instance.
 */
package com.telvedex.mindlib.utils;

import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.telvedex.mindlib.entity.help.FuncResult;

import rx.functions.Func1;

public class FuncMsgConverter {

    public static Func1<FuncResult, FuncMsgResult> funcMsgResultConverter() {
        return FuncResult -> GsonUtils.getGson().fromJson(FuncResult.getResult(), FuncMsgResult.class);
    }
}
