package com.zaldefen.lan.contact;

/** 设备型号类型常量 
 * @ClassName DevType
 */
public class DevType {
	/**
	 * @param ALL 全部型号
	 */
	public static final String ALL = null;
	
	/**
	 * @param G5886f G5886f 型号
	 */
	public static final String G5886f = "5886f";
	
	/**
	 * @param GD845H GD845H 型号
	 */
	public static final String GD845H = "GD845H";
	
	/**
	 * @param GT4068A GT4068A 型号
	 */
	public static final String GT4068A = "GT4068A";
	
	/**
	 * @param GD8713A GD8713A 型号
	 */
	public static final String GD8713A = "GD8713A";
}
