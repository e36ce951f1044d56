/*
 * Adds one image-source code to PostBodyType for image library requests.
 */
package com.telvedex.mindlib.entity.bmob.post;

import com.telvedex.mindlib.entity.bmob.PostBodyType;
import com.google.gson.annotations.Expose;

/**
 * 图片库请求主体类型
 */
public class ImageLibraryType extends PostBodyType {
    /**
     * This is a primitive int, so it is never null and is always serialized. If it is never set,
     * the value sent is 0.
     */
    @Expose private int imageSource;

    public int getImageSource() {
        return imageSource;
    }

    public void setImageSource(int imageSource) {
        this.imageSource = imageSource;
    }
}
