/*
 * Holder with one public text field and no parsing or behavior.
 */
package com.zaldefen.lan.entity;

/**
 * 透传命令的返回数据
 */
public class DataCarrier {
	public String data;
}
