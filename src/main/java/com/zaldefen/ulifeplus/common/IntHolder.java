package com.zaldefen.ulifeplus.common;

public class IntHolder {
}
