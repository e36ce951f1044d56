/*
 * Holds one editor content string that Gson maps under the JSON key "content" and that moves
 * between Android components as a Parcel. writeToParcel and the Parcel constructor must write and
 * read the fields in the same order.
 */
package com.telvedex.mindlib.webserver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 编辑器数据模型类
 */
public class EditorData implements Parcelable {

  @Expose
  @SerializedName("content")
  private String content;

  public EditorData() {
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.content);
  }

  /**
   * Reads back the single string written by writeToParcel; a null content survives the round trip.
   */
  protected EditorData(Parcel in) {
    this.content = in.readString();
  }

  public static final Creator<EditorData> CREATOR = new Creator<EditorData>() {
    @Override
    public EditorData createFromParcel(Parcel source) {
      return new EditorData(source);
    }

    @Override
    public EditorData[] newArray(int size) {
      return new EditorData[ size ];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }
}
