/*
 * Four placement choices with no data or behaviour of their own.
 */
package com.zaldefen.ulifeplus.views.timescale.model;

/**
 * How EventView draws its indicator at a position: not at all, left of it, centred on it, or right
 * of it.
 */
public enum EventType {
    None, Left, Among, Right
}
