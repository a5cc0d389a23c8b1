/*
 * Extracts the new pet id from the add-pet reply, gated on the response code given to the
 * constructor.
 */
package com.obravia.platform.api.request2;

import com.obravia.platform.api.response.AddUserPetResponse;

/**
 * Class AddUserPetResult.
 * <p>Description: 添加宠物返回结果</p>
 *
 */
public class AddUserPetResult extends ApiResult {
	public int petId;
	
	public AddUserPetResult(int eventType, int result, String json) {
		super(Command.addUserPet, eventType, result, json);
	}
	
	@Override
	protected void parseResponse(String response) {
		AddUserPetResponse rsp = gson.fromJson(response, AddUserPetResponse.class);
        // When the code is nonzero or the body is absent, petId stays 0.
        if(this.responseCode == 0 && rsp.Body != null) {
        	petId = rsp.Body.PetId;
        }
    }

}
