package com.telvedex.mindlib.presenter.library;

import com.telvedex.mindlib.entity.help.tools.MusicInfo;

/** Simple Lambda Implementation of Java 8 */
public final class MusicInfoPreparer implements rx.functions.Func1<MusicInfo, MusicInfo> {

  /**
   * Holds no state, so one shared instance serves every caller.
   */
  public static final MusicInfoPreparer INSTANCE = new MusicInfoPreparer();

  private MusicInfoPreparer() {}

  @Override
  public final MusicInfo call(MusicInfo songInfo) {
    // The identity step of MusicLibraryPresenter's page stream: items pass through unchanged.
    return songInfo;
  }
}
