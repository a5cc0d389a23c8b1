/*
 * Holds the reply to creating a scene task. Body names the device and the numeric SceneTaskId that
 * the task was given.
 */
package com.obravia.platform.api.response;

/**
 * 创建场景任务应答
 */
public class AddSceneTaskResponse extends BaseResponse {
    public Body Body;

    public static class Body {
        public String DeviceId;
        public int SceneTaskId;
    }
}
