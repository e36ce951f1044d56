package com.telvedex.mindlib.view.trpg;

import android.content.Context;

import com.telvedex.mindlib.entity.help.trpg.TrpgModuleInfo;
import com.telvedex.mindlib.view.base.Destroyable;

import java.util.List;

/**
 * Search result screen: lists of TrpgModuleInfo shown, appended or shown with their query, a
 * single result, clearing, and a page setter.
 */
public interface TrpgModuleSearchView extends Destroyable {
    void showSearchResults(Context context, List<TrpgModuleInfo> modules);
    void appendSearchResults(Context context, List<TrpgModuleInfo> modules);
    void showSearchResultsFor(Context context, String query, List<TrpgModuleInfo> modules);
    void showSearchResult(Context context, TrpgModuleInfo module);
    /**
     * clearSearch and setSearchPage take no Context, unlike the other calls.
     */
    void clearSearch();
    void setSearchPage(int size);
}
