package com.zaldefen.ulifeplus.data.cloud.result;

public class CloudstoreServiceResult {
}
