/*
 * Defines how a WorksInfoActivity is populated by whichever component implements this.
 */
package com.telvedex.mindlib.article.injection;

import com.telvedex.mindlib.activity.article.WorksInfoActivity;

public interface WorksInfoInjector {
    /**
     * 注入实现者
     *
     * @param activity 依赖对象
     */
    void injectMembers(WorksInfoActivity activity);
}
