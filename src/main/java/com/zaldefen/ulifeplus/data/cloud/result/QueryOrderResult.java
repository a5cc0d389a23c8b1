package com.zaldefen.ulifeplus.data.cloud.result;

import com.zaldefen.ulifeplus.data.cloud.request.QueryOrderRequest;

/**
 * The answer of an order query; screens read it under either name.
 */
public class QueryOrderResult extends QueryOrderRequest {
    public QueryOrderResult(int id, String json) {
        super(id, json);
    }
}
