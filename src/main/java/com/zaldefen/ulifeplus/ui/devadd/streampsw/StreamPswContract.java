/*
 * Declares the view callbacks that switch the password screen between set and modify modes.
 */
package com.zaldefen.ulifeplus.ui.devadd.streampsw;

public class StreamPswContract {

  interface StreamPswView  {

    /**
     * 展示设置密码View
     */
    void showSetPswView();

    /**
     * 展示修改密码View
     */
    void showModifyPswView();

  }

}
