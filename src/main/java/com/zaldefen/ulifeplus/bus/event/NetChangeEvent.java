package com.zaldefen.ulifeplus.bus.event;

/**
 * Posted on the event bus when the phone gets a usable network again.
 */
public interface NetChangeEvent {
}
