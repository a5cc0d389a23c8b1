/*
 * Holds a task id, a name and exeEnable as a raw int flag.
 */
package com.obravia.platform.api.model;

/**
 * One scene task of a device.
 */
public class SceneTask {
    public int sceneTaskId;
    public String sceneName;
    public int exeEnable;
}
