/*
 * Holds the pet-list reply for one UserName. Each pet entry carries its feeder's id and name, age,
 * head-image URL, hobby, id, kind, name, numeric type and weight.
 */
package com.obravia.platform.api.response;

import java.util.List;

/**
 * 宠物列表应答
 */
public class GetPetListResponse extends BaseResponse {
    public Body Body;

    public static class Body {
        public String UserName;
        public List<Pet> PetList;
    }

    public static class Pet {
        public String FeederId;
        public String FeederName;
        public int PetAge;
        public String PetHeadUrl;
        public String PetHobby;
        public int PetId;
        public String PetKind;
        public String PetName;
        public int PetType;
        /**
         * PetWeight is a float and PetAge an int, so fractional weights survive but fractional
         * ages do not.
         */
        public float PetWeight;
    }
}
