package com.zaldefen.ulifeplus.entity;

public class DevCap {
}
