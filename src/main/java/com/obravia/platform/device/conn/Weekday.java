/*
 * The seven days in Monday-first order, so ordinal() runs from 0 for MONDAY to 6 for SUNDAY.
 */
package com.obravia.platform.device.conn;

public enum Weekday {
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY
}
