package com.zaldefen.ulifeplus.bus.event;

public class NetChangeEvent {
}
