package com.zaldefen.ulifeplus.data.cloud.entity;

public class CloudSetMenuInfo {
}
