/*
 * Contract for injecting a TagCenterActivity, implemented by DaggerTagCenterComponent.
 */
package com.telvedex.mindlib.tagcenter.di;

import com.telvedex.mindlib.activity.coincenter.TagCenterActivity;

public interface TagCenterInjector {
    void inject(TagCenterActivity target);
}
