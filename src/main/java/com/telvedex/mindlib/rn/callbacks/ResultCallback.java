/*
 * Success delivers image URLs, thumbnail URLs and big sizes as three lists; failure delivers a
 * message.
 */
package com.telvedex.mindlib.rn.callbacks;

import android.util.Size;

import java.util.List;

/**
 * 结果数据回调
 */
public interface ResultCallback {

    void onSuccess(List<String> imageUrls, List<String> thumbUrls, List<Size> bigSizes);

    void onError(String message);

}
