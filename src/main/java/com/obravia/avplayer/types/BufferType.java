/*
 * Lists the two buffer areas, each holding the integer code that buffer sizing passes to native
 * code.
 */
package com.obravia.avplayer.types;

/**
 * 数据缓冲区类型
 */
public enum BufferType {
  StreamCache(0),   //0：主码流回放缓冲区
  RecordCache(1);   //1：SD卡回放缓冲区

  private int value;

  /**
   * 构造方法
   */
  BufferType(int v) {
    this.value = v;
  }

  /**
   * 获得数值
   */
  public int getValue() {
    return value;
  }
}
