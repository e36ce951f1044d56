package com.telvedex.mindlib.webserver.model;

import com.google.gson.annotations.Expose;

/**
 * 扩展屏服务的统一返回结构
 */
public class ReturnData {

    @Expose
    private boolean success;

    @Expose
    private int errorCode;

    @Expose
    private String errorMsg;

    @Expose
    private Object data;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
