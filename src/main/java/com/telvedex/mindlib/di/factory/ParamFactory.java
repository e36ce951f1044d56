/*
 * Supplies ArticleListView instances by calling ParamBinder.createParam, which needs no service,
 * so this factory has no provider field. get forwards to provideInstance, and provideInstance only
 * forwards to provideChecked, which builds the view and null-checks it.
 */
package com.telvedex.mindlib.di.factory;

import com.telvedex.mindlib.presenter.contract.ArticleListView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ParamFactory implements Provider<ArticleListView>
{
    private final ParamBinder owner;

    public ParamFactory(ParamBinder owner)
    {
        this.owner = owner;
    }

    public static ParamFactory create(ParamBinder owner)
    {
        return new ParamFactory(owner);
    }

    public static ArticleListView provideInstance(ParamBinder owner)
    {
        return provideChecked(owner);
    }

    public static ArticleListView provideChecked(ParamBinder owner)
    {
        ArticleListView listView = owner.createParam();
        // Dagger's checkNotNull throws a NullPointerException with this message if createParam
        // returned null.
        return Preconditions.checkNotNull(listView,
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ArticleListView get()
    {
        return provideInstance(owner);
    }
}
