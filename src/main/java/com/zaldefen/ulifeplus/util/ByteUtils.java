/*
 * Reads a signed 32-bit little-endian int from four bytes starting at offset.
 */
package com.zaldefen.ulifeplus.util;

/**
 * 字节工具类
 *
 */

public class ByteUtils {
    public static  int readInt32LE(byte[] buff, int offset) {

        return  buff[offset]&0xff | (buff[offset+1]&0xff) <<8 | (buff[offset+2] &0xff)<<16 | (buff[offset+3]&0xff )<< 24;
    }



}
