/*
 * Gson type token for FuncMsgResult; the constructor takes a presenter but ignores it.
 */
package com.telvedex.mindlib.presenter.library;

import com.telvedex.mindlib.entity.help.FuncMsgResult;
import com.google.gson.reflect.TypeToken;

class MsgResultType extends TypeToken<FuncMsgResult> {
  MsgResultType(MusicLibraryPresenter presenter) {
  }
}
