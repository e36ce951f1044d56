package com.telvedex.mindlib.entity.push;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 推送扩展数据实体类
 */
public class TIMPushExtData {

  /** 内容类型的键 **/
  @Expose
  public String contentTypeKey;
  /** 发送者ID **/
  @Expose
  public String senderId;
  /** 跳转地址 **/
  @Expose
  public String url;
  /** 是否查询数据 **/
  @Expose
  public boolean queryMessage;
  /** 不同地址配置 **/
  @Expose
  public List<TIMPushUrlConfig> urlConfigs;
  /** 当前发起的平台，例：1 Android，2 iOS **/
  @Expose
  public int platform;
}
