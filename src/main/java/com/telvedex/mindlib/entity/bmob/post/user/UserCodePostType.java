/*
 * Holds the body of a post request for SMS or email verification codes. The bizType code picks
 * between registration and password reset, and the field notes say which of the other fields each
 * case needs. The class only stores values and checks none of them.
 */
package com.telvedex.mindlib.entity.bmob.post.user;

import com.telvedex.mindlib.entity.bmob.post.BasePostType;
import com.google.gson.annotations.Expose;

/**
 * 短信/邮箱验证码Post请求参数类型封装
 *
 */

public class UserCodePostType extends BasePostType {
    /**
     * These codes are not enforced: setBizType accepts any int, and the fields required for each
     * case are not validated here.
     */
    public final static int BIZTYPE_REGISTER = 100; // 注册，手机号或邮箱此时必填
    public final static int BIZTYPE_FORGET_PWD = 200; // 忘记密码时重置密码，手机号、邮箱、新密码此时必填
    @Expose
    private int bizType; //业务场景，注册时为100，忘记密码时为200
    @Expose
    private String code; // 验证码如果是用于验证的话，此项必填
    /**
     * email and mobilePhoneNumber are alternatives, but nothing stops both being set, so the
     * caller has to pick one.
     */
    @Expose
    private String email; // 邮箱(需要发送验证码的话，与手机号二选一)
    @Expose
    private String mobilePhoneNumber; // 手机号(需要发送验证码的话，与邮箱二选一)
    @Expose
    private String newPwd; // 新密码，忘记密码时重置密码使用

    public int getBizType() {
        return bizType;
    }

    public String getCode() {
        return code;
    }

    public String getEmail() {
        return email;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }
}
