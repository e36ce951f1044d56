/*
 * Each page callback carries the total page count as pages.
 */
package com.telvedex.mindlib.rn.callbacks;

/**
 * 页面加载事件
 */
public interface PageChangeListener {

    void onPageChanged(int page, int pages);

    void onPageStarted(int pages);

    void onPageFinished(int pages);

}
