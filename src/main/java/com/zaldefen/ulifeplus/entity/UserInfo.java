/*
 * Holds a user's name and password, plus a default name constant.
 */
package com.zaldefen.ulifeplus.entity;

public class UserInfo {
    public static final String DEFAULT_USER_NAME = "defaultuser";
    public String userName;
    public String psw;
}
