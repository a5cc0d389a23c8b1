/*
 * Maps integer codes to decode output formats and playback or cache events: getValue gives a
 * constant's code, and fromValue turns a code back into its constant.
 */
package com.obravia.avplayer.types;

public enum DecodeType {

  YUV420(0),
  RGB_32(1),
  RGB_24(2),
  RGB_16(3),
  AUDIO(4),
  TF_CAPTURE_FINISH(5),
  TF_RECORD_FINISH(6),
  TF_PLAYBACK_FINISH(7),
  TF_CACHE_BUF_IDLE(8),
  /**
   * Code 100 breaks the otherwise consecutive run, so codes 9 to 12 come after it in declaration
   * order.
   */
  TF_CACHE_BUF_FULL(100),
  REC_START_PLAY(9),
  REC_LOADING(10),
  REC_LOAD_SUCCESS(11),
  VIDEO_CUT_YUV(12);

  private int value;

  DecodeType(int v) {
    this.value = v;
  }

  /**
   * 转换
   */
  public static DecodeType fromValue(int type) {
    switch (type) {
      case 0:
        return YUV420;
      case 1:
        return RGB_32;
      case 2:
        return RGB_24;
      case 3:
        return RGB_16;
      case 4:
        return AUDIO;
      case 5:
        return TF_CAPTURE_FINISH;
      case 6:
        return TF_RECORD_FINISH;
      case 7:
        return TF_PLAYBACK_FINISH;
      case 8:
        return TF_CACHE_BUF_IDLE;
      case 100:
        return TF_CACHE_BUF_FULL;
       case 9:
        return REC_START_PLAY;
      case 10:
        return REC_LOADING;
      case 11:
        return REC_LOAD_SUCCESS;
      case 12:
        return VIDEO_CUT_YUV;
      // Any code other than 0 to 12 or 100, such as 13, gives null, so callers must check the
      // result.
      default:
        return null;
    }
  }

  /**
   * 获得该类型的数值
   */
  public int getValue() {
    return value;
  }
}
