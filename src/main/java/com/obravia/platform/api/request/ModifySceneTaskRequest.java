/*
 * Identifies the task by user, device and numeric task id, and puts its new name and exeEnable
 * into a Body stored in the inherited Body field.
 */
package com.obravia.platform.api.request;

/**
 * 修改场景联动任务<br/>
 */
public class ModifySceneTaskRequest extends Request
{
    class Body extends SessionBody
    {
        public String UserName;
        public String DeviceId;
        public int SceneTaskId;
        public String SceneTaskName;
        public int ExeEnable;
    }

    public ModifySceneTaskRequest(String userName, String deviceId, int sceneTaskId, String sceneTaskName, int exeEnable)
    {
        super("ModifySceneTaskRequest");

        Body body = new Body();
        body.UserName = userName;
        body.DeviceId = deviceId;
        body.SceneTaskId = sceneTaskId;
        body.SceneTaskName = sceneTaskName;
        // exeEnable is an int here, as in SceneTask, not a boolean.
        body.ExeEnable = exeEnable;

        Body = body;
    }
}
