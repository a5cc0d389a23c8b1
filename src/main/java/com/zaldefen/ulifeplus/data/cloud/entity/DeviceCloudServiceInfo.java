package com.zaldefen.ulifeplus.data.cloud.entity;

public class DeviceCloudServiceInfo {
}
