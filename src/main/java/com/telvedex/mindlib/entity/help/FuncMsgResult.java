/*
 * Base for the cloud function result classes, holding four string fields read from the response.
 * data is kept as text. Per the field note, its content depends on how msg came back, so any
 * structured payload must be parsed from this string separately. Subclasses add typed dataObject
 * or results fields next to these.
 */
package com.telvedex.mindlib.entity.help;

import com.google.gson.annotations.Expose;

/**
 * Cloud Function 返回值主要部分封装
 *
 */

public class FuncMsgResult {
    /**
     * Cloud Function返回数据分类，几种情况<br/>
     * 1.仅返回msg值，则data为result key下JsonObject的所有数据<br/>
     * 2.返回msg及data(如info)，则data为result key下data(info)JsonObject的所有数据<br/>
     * 3.返回msg仅一个字段，则data为result key下msg字段JsonValue的数据（基本数据类型）<br/>
     * 4.返回msg及results字段，则data为result key下msg字段JsonArray的数据
     */
    @Expose
    protected String data; //返回数据
    @Expose
    protected String err; // 出错时的信息返回，固定为错误key/desc
    @Expose
    protected String msg; // 返回具体信息，可为字符串、fail、result json、result字段名等
    @Expose
    protected String tips; // 界面提示消息，如已初始化\n操作成功等

    public String getData() {
        return data;
    }

    public String getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public String getTips() {
        return tips;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
