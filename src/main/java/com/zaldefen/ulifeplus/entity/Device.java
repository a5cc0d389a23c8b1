package com.zaldefen.ulifeplus.entity;

public class Device {
    public static class SubDevice {
    }
}
