package com.fensara.live.biz.live.widget.liveroomfloatview;

/**
 *  悬浮窗接口定义
 */
public interface IFloatingView  {

}
