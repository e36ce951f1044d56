package com.telvedex.mindlib.entity.push;

import com.google.gson.annotations.Expose;

/**
 * 推送发起超链接配置类
 */
public class TIMPushUrlConfig {

  /** 最小的App版本号 **/
  @Expose
  public int minAppVersion;

  /** 跳转链接 **/
  @Expose
  public String url;

}
