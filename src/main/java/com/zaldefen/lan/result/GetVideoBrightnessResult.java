/*
 * A BaseResult fixed to PlatCmd.getVideoBrightness that also carries the brightness value passed
 * to its constructor.
 */
package com.zaldefen.lan.result;

public class GetVideoBrightnessResult extends BaseResult {
	private int brightness;

	public GetVideoBrightnessResult(int responseCode, int brightness) {
		super(PlatCmd.getVideoBrightness, responseCode);
		this.brightness = brightness;
	}

	public int getBrightness() {
		return brightness;
	}
}
