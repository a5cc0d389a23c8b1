/*
 * Result of the getAutoFeedPlan command, exposing the feed plans as RecQuery entries. Nothing here
 * fills plans, so the list stays null unless a subclass sets it.
 */
package com.obravia.platform.device.result;

import com.obravia.platform.device.model.RecQuery;

import java.util.List;

public class GetAutoFeedPlanResult extends DevResult {
	protected List<RecQuery> plans;

	public GetAutoFeedPlanResult(int channel, int eventType,
			int responseCode, String json) {
		super(channel, DevCmd.getAutoFeedPlan, eventType, responseCode, json);
	}
	
	public List<RecQuery> getAutoFeedPlans(){
		return plans;
	}
}
