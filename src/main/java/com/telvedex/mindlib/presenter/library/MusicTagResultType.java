/*
 * Gson type token keeping the generic type FuncResultObject of BmobMusicTag; the constructor
 * ignores its presenter argument.
 */
package com.telvedex.mindlib.presenter.library;

import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.table.tools.BmobMusicTag;
import com.google.gson.reflect.TypeToken;

class MusicTagResultType extends TypeToken<FuncResultObject<BmobMusicTag>> {
  MusicTagResultType(MusicLibraryPresenter presenter) {
  }
}
