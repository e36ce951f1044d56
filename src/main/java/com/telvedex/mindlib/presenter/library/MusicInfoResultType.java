/*
 * Gson type token keeping the generic type FuncResultObject of MusicInfo; the constructor ignores
 * its presenter argument.
 */
package com.telvedex.mindlib.presenter.library;

import com.telvedex.mindlib.entity.help.FuncResultObject;
import com.telvedex.mindlib.entity.help.tools.MusicInfo;
import com.google.gson.reflect.TypeToken;

class MusicInfoResultType extends TypeToken<FuncResultObject<MusicInfo>> {
  MusicInfoResultType(MusicLibraryPresenter presenter) {
  }
}
