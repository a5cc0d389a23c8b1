/*
 * Three int status codes: idle 0, running 1 and done 2. ResponseParser sets push alarms to
 * running.
 */
package com.obravia.platform.api.constant;

public class StatusCodes {

	public static int statusIdle = 0;

	public static int statusRunning = 1;

	public static int statusDone = 2;
}
