/*
 * Maps integer codes 0 to 8 to playback event kinds; fromValue turns a code into its constant, and
 * each constant stores its own code.
 */
package com.obravia.avplayer.types;

public enum RecEventType {

  AVRecOpenSuccess(0),
  AVRecOpenErr(1),
  AVRecRetTime(2),
  AVRecTimeEnd(3),
  AVRetPlayRecTotalTime(4),
  AVRetPlayRecTime(5),
  AVRetPlayRecFinish(6),
  AVRetPlayRecSeekCapture(7),
  AVRetPlayRecRecordFinish(8);

  private int value = 0;

  RecEventType(int value) {
    this.value = value;
  }

  /**
   * 转换
   */
  public static RecEventType fromValue(int type) {
    switch (type) {
      case 0:
        return AVRecOpenSuccess;
      case 1:
        return AVRecOpenErr;
      case 2:
        return AVRecRetTime;
      case 3:
        return AVRecTimeEnd;
      case 4:
        return AVRetPlayRecTotalTime;
      case 5:
        return AVRetPlayRecTime;
      case 6:
        return AVRetPlayRecFinish;
      case 7:
        return AVRetPlayRecSeekCapture;
      case 8:
        return AVRetPlayRecRecordFinish;
      // Codes outside 0 to 8, such as -1 or 9, give null, so callers must check before using the
      // result.
      default:
        return null;
    }
  }
}
