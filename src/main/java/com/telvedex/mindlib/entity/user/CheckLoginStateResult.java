/*
 * Carries the result of a login-state check: whether the login is still valid, whether IM login is
 * enabled, and a user signature string.
 */
package com.telvedex.mindlib.entity.user;

import com.google.gson.annotations.Expose;

public class CheckLoginStateResult {

    /**
     * Primitive flags stay false when Gson reads JSON lacking their keys. Gson matches the field
     * name isLoginValid, not the accessor names.
     */
    @Expose
    private boolean isLoginValid;
    @Expose
    private boolean enableLoginIM;

    @Expose
    private String userSign;

    public String getUserSign() {
        return userSign;
    }

    public boolean isEnableLoginIM() {
        return enableLoginIM;
    }

    public boolean isLoginValid() {
        return isLoginValid;
    }

    public void setEnableLoginIM(boolean enableLoginIM) {
        this.enableLoginIM = enableLoginIM;
    }

    public void setLoginValid(boolean loginValid) {
        isLoginValid = loginValid;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }
}
