/*
 * Every reply class extends this one. An int field that is never set, such as ResultCode, stays 0.
 */
package com.obravia.platform.api.response;

/**
 * Head of every server message: the message type and its result code.
 */
public class BaseResponse {
    public String MessageType;
    public int ResultCode;
}
