/*
 * Groups small mutable holder types, such as an int box whose public value callers may reassign.
 */
package com.zaldefen.ulifeplus.common;

public class Holders {

    public static class Placeholder {
    }

    public static class IntHolder {
        public IntHolder(int value) {this.value = value;}
        public int value;
    }
}
