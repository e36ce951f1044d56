/*
 * Gson data holder that adds an image code and an image token to the fields inherited from
 * UserCodePostType; callers fill it through setters, and @Expose marks both fields for Gson when
 * unannotated fields are excluded.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.telvedex.mindlib.entity.bmob.post.user.UserCodePostType;
import com.google.gson.annotations.Expose;

public class SmsCodePostType extends UserCodePostType {

    @Expose private String imageCode;
    @Expose private String imageToken;

    // GETTERS ------------------------------------

    public String getImageCode() {
        return imageCode;
    }

    public String getImageToken() {
        return imageToken;
    }

    // SETTERS ------------------------------------

    public void setImageCode(String imageCode) {
        this.imageCode = imageCode;
    }

    public void setImageToken(String imageToken) {
        this.imageToken = imageToken;
    }
}
