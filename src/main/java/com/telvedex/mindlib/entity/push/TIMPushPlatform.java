package com.telvedex.mindlib.entity.push;

/**
 * 推送平台接口
 */
public interface TIMPushPlatform {

  /** 后台发起 **/
  int SERVER = 100;
  /** 安卓客户端发起 **/
  int ANDROID = 1;
  /** iOS客户端发起 **/
  int IOS = 2;

}
