/*
 * Declares the callbacks a presenter uses to set the detection level, the switch state and whether
 * the save text is hidden.
 */
package com.zaldefen.ulifeplus.ui.setting.sound;

/**
 * 该类用于处理Presenter和View之间的约束
 * 请在此类中编写用于设置UI的方法
 */
public class SettingSoundContract {

  interface SettingSoundView {

    void setMotionLevel(int level);

    void setSwitchChecked(boolean checked);

    void setRightTextHidden(boolean hidden);
  }
}
