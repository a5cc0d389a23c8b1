/*
 * Declares an empty public class with no fields or methods.
 */
package com.obravia.platform.base;

public class Base {
}
