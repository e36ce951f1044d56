/*
 * Declares the one method that injects a ManageArticleActivity's dependencies.
 */
package com.telvedex.mindlib.component.manager;

import com.telvedex.mindlib.activity.manager.ManageArticleActivity;

/**
 * 作品管理页 Component
 */
public interface ManageArticleComponent {

    void inject(ManageArticleActivity manageArticleActivity);

}
