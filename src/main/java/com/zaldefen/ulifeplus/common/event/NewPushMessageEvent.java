package com.zaldefen.ulifeplus.common.event;

public class NewPushMessageEvent {
}
