/*
 * Holds two mutable static ints shared process-wide: count starting at 0 and defaultMode starting
 * at 1.
 */
package com.obravia.platform.device.conn;

public class ConnConfig {
	
	public static int count = 0;

	public static int defaultMode = 1;

}
