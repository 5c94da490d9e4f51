// Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase Instance ID, deprecated API),
// which is served only by Google's Maven repository. getToken() returns one random token per
// process (this install while it runs), kept in memory.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        return token;
    }
}
