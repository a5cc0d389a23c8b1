package com.zaldefen.ulifeplus.data.cloud;

public class CloudModule {
}
