/*
 * Holds a request body with a single Gson-exposed musicId string, which stays null until
 * setMusicId is called.
 */
package com.telvedex.mindlib.entity.bmob.post.tools;

import com.telvedex.mindlib.entity.bmob.post.BasePostType;
import com.google.gson.annotations.Expose;

public class MusicType extends BasePostType {

    @Expose
    private String musicId;

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }
}
