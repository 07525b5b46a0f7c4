// Stand-in for play-services-gcm's GoogleCloudMessaging (not on Maven Central; push is not
// rebuilt): no server is contacted and no message ever arrives.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

/**
 * register() returns a registration id derived locally from the package name and the sender ids,
 * so the same app and senders always get the same id.
 */
public class GoogleCloudMessaging {

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IllegalArgumentException("No sender id given");
        }
        String seed = context.getPackageName() + Arrays.toString(senderIds);
        return "local-" + UUID.nameUUIDFromBytes(seed.getBytes("UTF-8"));
    }
}
