/*
 * A BaseResult that also carries the DeviceAttr it was built with, for whatever PlatCmd is passed
 * in.
 */
package com.zaldefen.lan.result;

import com.zaldefen.lan.entity.DeviceAttr;

public class GetDevAttrResult extends BaseResult {
	private DeviceAttr attr;

	public GetDevAttrResult(PlatCmd platCmd, int responseCode, DeviceAttr attr) {
		super(platCmd, responseCode);
		this.attr = attr;
	}

	public DeviceAttr getAttr() {
		return attr;
	}
}
