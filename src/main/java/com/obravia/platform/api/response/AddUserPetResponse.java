/*
 * Holds the reply to adding a pet. Body carries only the numeric PetId given to the new pet, which
 * stays 0 if it is never set.
 */
package com.obravia.platform.api.response;

/**
 * 添加宠物应答
 */
public class AddUserPetResponse extends BaseResponse {
    public Body Body;

    public static class Body {
        public int PetId;
    }
}
