/*
 * Public-field holder with no validation; petWeight is a float, while petId, petAge and petType
 * are ints.
 */
package com.obravia.platform.api.model;

/**
 * One pet of the account.
 */
public class PetInfo {
    public String feederId;
    public String feederName;
    public int petAge;
    public String petHeadUrl;
    public String petHobby;
    public int petId;
    public String petKind;
    public String petName;
    public int petType;
    public float petWeight;
}
