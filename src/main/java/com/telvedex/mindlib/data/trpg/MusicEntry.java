/*
 * Type built from a name and a MusicInfo whose constructor keeps no state.
 */
package com.telvedex.mindlib.data.trpg;

import com.telvedex.mindlib.entity.help.tools.MusicInfo;

public class MusicEntry {

    public MusicEntry(String name, MusicInfo info) {

    }
}
