/*
 * Data holder for a named group with a count, a list of labelled min/max items and a list of
 * sub-device pin port entries.
 */
package com.obravia.platform.api.model;

import java.util.List;

public class DeviceGroup {
    public String groupName;
    public int count;
    public List<Item> items;
    public List<PinPortInfo> subDevices;

    public static class Item {
        public int minValue;
        public int maxValue;
        public String label;
    }
}
