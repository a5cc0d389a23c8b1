/*
 * Identifies the task by its numeric id together with the user and the device, all copied into a
 * Body stored in the inherited Body field.
 */
package com.obravia.platform.api.request;

/**
 * 删除场景联动任务<br/>
 */
public class DeleteSceneTaskRequest extends Request
{
    class Body extends SessionBody
    {
        public String UserName;
        public String DeviceId;
        public int SceneTaskId;
    }

    public DeleteSceneTaskRequest(String userName, String deviceId, int sceneTaskId)
    {
        super("DeleteSceneTaskRequest");

        Body body = new Body();
        body.UserName = userName;
        body.DeviceId = deviceId;
        body.SceneTaskId = sceneTaskId;

        Body = body;
    }
}
