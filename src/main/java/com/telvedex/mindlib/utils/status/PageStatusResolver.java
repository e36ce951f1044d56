/*
 * Translates the callback class currently shown by a LoadSir LoadService into the PageStatus enum
 * by comparing it against each known callback class in turn.
 */
package com.telvedex.mindlib.utils.status;

import com.telvedex.mindlib.rn.enums.PageStatus;
import com.telvedex.mindlib.widget.status.DeleteCallback;
import com.telvedex.mindlib.widget.status.EmptyCallback;
import com.telvedex.mindlib.widget.status.ErrorCallback;
import com.telvedex.mindlib.widget.status.LoadingCallback;
import com.telvedex.mindlib.widget.status.NoPermissionCallback;
import com.telvedex.mindlib.widget.status.NotLoginCallback;
import com.telvedex.mindlib.widget.status.ReviewCallback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;

/**
 * 页面状态获取工具类
 */
public class PageStatusResolver {

    /**
     * 获取页面状态，根据 callACK 进行比对返回当前页面的状态
     */
    public static PageStatus getPageStatus(LoadService pageStatusView) {
        // A missing view reports DEFAULT instead of failing.
        if (pageStatusView == null) {
            return PageStatus.DEFAULT;
        }
        // Classes are compared by exact identity, so a subclass of any callback below falls
        // through to DEFAULT.
        Class callACK = pageStatusView.getCurrentCallback();
        if (callACK == SuccessCallback.class) {
            return PageStatus.SUCCESS;
        }
        if (callACK == ErrorCallback.class) {
            return PageStatus.ERROR;
        }
        if (callACK == EmptyCallback.class) {
            return PageStatus.EMPTY;
        }
        if (callACK == NotLoginCallback.class) {
            return PageStatus.NOT_LOGIN;
        }
        if (callACK == LoadingCallback.class) {
            return PageStatus.LOADING;
        }
        if (callACK == DeleteCallback.class) {
            return PageStatus.DELETE;
        }
        if (callACK == NoPermissionCallback.class) {
            return PageStatus.NO_PERMISSION;
        }
        if (callACK == ReviewCallback.class) {
            return PageStatus.REVIEW;
        }
        // An unrecognized callback, including a null current callback, gives DEFAULT.
        return PageStatus.DEFAULT;
    }

}
