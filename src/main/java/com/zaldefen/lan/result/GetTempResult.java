/*
 * A BaseResult fixed to PlatCmd.getTemp that also carries the Temp reading it was given.
 */
package com.zaldefen.lan.result;

import com.zaldefen.lan.entity.Temp;

public class GetTempResult extends BaseResult {
	private Temp temp;

	public GetTempResult(int responseCode, Temp temp) {
		super(PlatCmd.getTemp, responseCode);
		this.temp = temp;
	}

	public Temp getTemp() {
		return temp;
	}
}
