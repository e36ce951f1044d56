/*
 * Per-page hooks keyed by page number; only onPageStatusChanged also carries a PageStatusCallback,
 * through which a status for an adapter position can be reported back.
 */
package com.telvedex.mindlib.rn.callbacks;

/**
 * 阅读器页码变化
 */
public interface ReaderPageListener {

    void onPageLoaded(int page);

    void onPageError(int page);

    void onPageRendered(int page);

    void onPageRemoved(int page);

    void onPageStatusChanged(int page, PageStatusCallback callback);

    void onPageScrolled2(int page);

    void onPageFocused(int page);

    void onPageSwiped(int page);

    void onPageClosed(int page);

}
