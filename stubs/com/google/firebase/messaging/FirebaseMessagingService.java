// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Cloud Messaging),
// which is served only by Google's Maven repository. Only the members this project calls.
// A data message is delivered by calling onMessageReceived(new RemoteMessage(data)) on the service.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called for each received message; subclasses override it. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
