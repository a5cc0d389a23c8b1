/*
 * Reads a getPetList reply into userName and a list of PetInfo models, one for each Body.PetList
 * entry, with each pet's fields copied under matching names. Success depends on the inherited
 * responseCode being zero and Body being present.
 */
package com.obravia.platform.api.request2;

import com.obravia.platform.api.model.PetInfo;
import com.obravia.platform.api.response.GetPetListResponse;

import java.util.ArrayList;
import java.util.List;

public class PetListRequest extends ApiResult {
    public String userName;
    public List<PetInfo> petList;

    public PetListRequest(int eventType, int result, String json) {
        super(Command.getPetList, eventType, result, json);
    }

    @Override
    protected void parseResponse(String json) {
        GetPetListResponse response = gson.fromJson(json, GetPetListResponse.class);
        // On failure both userName and petList keep the values they already held.
        if (responseCode != 0 || response.Body == null) {
            //error
        } else {
            //success
            userName = response.Body.UserName;
            // The list is created before the loop, so a missing PetList gives an empty, non-null
            // petList; a list of two pets runs i = 0 and 1 and breaks at i = 2.
            petList = new ArrayList();
            for (int i = 0; response.Body.PetList != null; i++) {
                if (i >= response.Body.PetList.size()) {
                    break;
                }
                GetPetListResponse.Pet p = response.Body.PetList.get(i);
                PetInfo pet = new PetInfo();
                pet.feederId = p.FeederId;
                pet.feederName = p.FeederName;
                pet.petAge = p.PetAge;
                pet.petHeadUrl = p.PetHeadUrl;
                pet.petHobby = p.PetHobby;
                pet.petId = p.PetId;
                pet.petKind = p.PetKind;
                pet.petName = p.PetName;
                pet.petType = p.PetType;
                pet.petWeight = p.PetWeight;
                petList.add(pet);
            }
        }
    }

}
