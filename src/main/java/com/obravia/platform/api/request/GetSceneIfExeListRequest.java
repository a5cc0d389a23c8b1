/*
 * Takes the sensor id as an int, unlike the string sensor ids of the sensor requests, and stores
 * it in a Body in the inherited Body field.
 */
package com.obravia.platform.api.request;

/**
 * 获取场景联动任务IF子项满足条件的表项<br/>
 */
public class GetSceneIfExeListRequest extends Request
{
    class Body extends SessionBody
    {
        public int SensorId;
    }

    public GetSceneIfExeListRequest(int sensorId)
    {
        super("GetSceneIfExeListRequest");

        Body body = new Body();
        body.SensorId = sensorId;

        Body = body;
    }
}
