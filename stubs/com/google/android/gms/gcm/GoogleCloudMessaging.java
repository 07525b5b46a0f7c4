// Stand-in for play-services-gcm's GoogleCloudMessaging (not on Maven Central): no server is
// contacted; messages arrive only as broadcasts someone else sends (a test, in place of GCM).
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

/**
 * register() returns a registration id derived locally from the package name and the sender ids,
 * so the same app and senders always get the same id.
 */
public class GoogleCloudMessaging {

    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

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

    /**
     * The kind of a received broadcast: its "message_type" extra (e.g. "deleted_messages"), or a
     * plain message when there is none; null for other broadcasts.
     */
    public String getMessageType(Intent intent) {
        if (!"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            return null;
        }
        String type = intent.getStringExtra("message_type");
        return type != null ? type : MESSAGE_TYPE_MESSAGE;
    }
}
