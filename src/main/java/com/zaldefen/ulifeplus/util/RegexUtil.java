package com.zaldefen.ulifeplus.util;

public class RegexUtil {
}
