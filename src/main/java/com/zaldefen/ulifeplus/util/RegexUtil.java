/*
 * Pattern.matches compiles the regex on every call and needs the whole input to match. A malformed
 * regex throws PatternSyntaxException.
 */
package com.zaldefen.ulifeplus.util;

import java.util.regex.Pattern;

/**
 * Checks of user input against patterns (accounts, passwords).
 */
public class RegexUtil {

    /** Whether the whole input matches; null input never matches. */
    public static boolean matches(String regex, String input) {
        return input != null && Pattern.matches(regex, input);
    }
}
