package com.zaldefen.ulifeplus.common.event;

/**
 * Posted on the event bus after a pushed message has been stored.
 */
public class NewPushMessageEvent {
}
