/*
 * Public fields only; the names differ from SubDevInfo's, with chanNum against chnNum and online
 * against onlineStatus.
 */
package com.obravia.platform.api.model;

/**
 * Online state of one sub device as the device reports it.
 */
public class SubDevReportInfo {
    public int chanNum;
    public String subId;
    public int online;
}
