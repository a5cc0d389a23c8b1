package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid, served only from Google's
 * own repository): the push token of this app install, made once per process; push messages come
 * from the platform stand-in, which takes any token the app registers.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        // Never null here, while Firebase's getToken is null until fetched.
        if (token == null) token = UUID.randomUUID().toString().replace("-", "");
        return token;
    }
}
