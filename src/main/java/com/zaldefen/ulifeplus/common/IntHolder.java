/*
 * Lets a boxed int travel as a NetChangeEvent: it passes the value to Holders.IntHolder's
 * constructor and adds only the marker interface.
 */
package com.zaldefen.ulifeplus.common;

import com.zaldefen.ulifeplus.bus.event.NetChangeEvent;

/**
 * The network receiver's event: the kind of change (1: connected) in a box.
 */
public class IntHolder extends Holders.IntHolder implements NetChangeEvent {
    public IntHolder(int value) {
        super(value);
    }
}
