/*
 * Plain holder of public string fields with no logic; any field stays null until set.
 */
package com.obravia.platform.api.model;

/**
 * One area of the server's area list.
 */
public class AreaInfo {
    public String areaId;
    public String areaName;
    public String parentAreaId;
}
