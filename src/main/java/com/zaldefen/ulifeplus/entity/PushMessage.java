/*
 * ORMLite entity in which each public field marked @DatabaseField is a column of push_message
 * named after the field. The one exception is uid, whose column name is given explicitly and which
 * is indexed so that one device's messages can be looked up quickly.
 */
package com.zaldefen.ulifeplus.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One alarm message pushed for a device, as kept in the push-message table.
 */
@DatabaseTable(tableName = "push_message")
public class PushMessage implements Serializable {
    /**
     * The database assigns this when the row is inserted, so it is 0 on a message that has not
     * been stored yet.
     */
    @DatabaseField(generatedId = true)
    public int id;
    /** The device's uid. */
    @DatabaseField(columnName = "uid", index = true)
    public String uid;
    @DatabaseField
    public String name;
    @DatabaseField
    public int alarmType;
    @DatabaseField
    public int channel;
    @DatabaseField
    public String subId;
    @DatabaseField
    public String detail;
    @DatabaseField
    public String url;
    @DatabaseField
    public long tsDisplay;
    @DatabaseField
    public double humitureValue;
    @DatabaseField
    public boolean isRead;
    @DatabaseField
    public int notificationId;

    /**
     * The text leaves out detail, humitureValue and notificationId.
     */
    @Override
    public String toString() {
        return "PushMessage[id=" + id + ", uid=" + uid + ", name=" + name + ", alarmType=" + alarmType
                + ", channel=" + channel + ", subId=" + subId + ", url=" + url + ", ts=" + tsDisplay
                + ", read=" + isRead + "]";
    }
}
