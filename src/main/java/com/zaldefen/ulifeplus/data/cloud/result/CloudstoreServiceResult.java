package com.zaldefen.ulifeplus.data.cloud.result;

import com.zaldefen.ulifeplus.data.cloud.request.CloudstoreServiceRequest;

/**
 * The answer listing every cloud plan record of a device; screens read it under either name.
 */
public class CloudstoreServiceResult extends CloudstoreServiceRequest {
    public CloudstoreServiceResult(int id, String json) {
        super(id, json);
    }
}
