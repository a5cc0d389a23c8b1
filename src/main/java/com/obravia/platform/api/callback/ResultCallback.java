/*
 * Callback that receives one ApiResult each time onResponse is called.
 */
package com.obravia.platform.api.callback;

import com.obravia.platform.api.request2.ApiResult;

public interface ResultCallback {
	void onResponse(ApiResult response);
}
