/*
 * Abstract fragment combining the refresh base class with the paged view contract; it adds no
 * members.
 */
package com.telvedex.mindlib.fragment.base;

import com.telvedex.mindlib.view.base.PagedView;
import com.telvedex.mindlib.fragment.BaseRefreshFragment;

public abstract class CommonRefreshFragment extends BaseRefreshFragment
        implements PagedView {
}
