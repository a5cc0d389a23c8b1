/*
 * Holds the default timeout and retry count as public static int values.
 */
package com.obravia.platform.api.constant;

public class DefaultValues {
	public static int defaultTimeout = 10;
	public static int defaultRetryCount = 11;
}
