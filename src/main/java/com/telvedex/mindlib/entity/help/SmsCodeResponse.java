/*
 * Carries the reply to an SMS code request, which can also hand back an image text challenge: a
 * status in msg, the challenge image and its token, and the SMS id.
 */
package com.telvedex.mindlib.entity.help;

import com.google.gson.annotations.Expose;

public class SmsCodeResponse {
  /**
   * Expected values of msg; writing MSG_SUCCESS.equals(getMsg()) gives false instead of throwing
   * when msg is null.
   */
  public static final String MSG_SUCCESS = "ok";//图片文本验证处理状态 处理成功
  public static final String MSG_FAIL = "fail";//处理失败
  @Expose
  private String imageToken; //图片文本校验键
  @Expose
  private String imageUrl; //需要填写在图片输入框内的文本的图片
  @Expose
  private String msg; //图片文本验证处理状态
  @Expose
  private String smsId; //短信提交成功后的响应码

  public String getImageToken() {
    return imageToken;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getMsg() {
    return msg;
  }

  public String getSmsId() {
    return smsId;
  }

  public void setImageToken(String imageToken) {
    this.imageToken = imageToken;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setSmsId(String smsId) {
    this.smsId = smsId;
  }

}
