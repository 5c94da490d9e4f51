// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging),
// which is served only by Google's Maven repository. Only the data payload is kept.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    /** A data message with the given key/value payload. */
    public RemoteMessage(Map<String, String> data) {
        this.data = data == null ? new HashMap<>() : new HashMap<>(data);
    }

    public Map<String, String> getData() {
        return Collections.unmodifiableMap(data);
    }
}
